/*
 * Sets the single sharedPref field of a FeatureTogglesFragment. injectMembers takes one value from
 * the provider per call and passes it to the static setter, which assigns the field directly.
 */
package at.talrerix.ts.features.developerSettings;

import prefs.SharedPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeatureTogglesFragmentMembersInjector implements MembersInjector<FeatureTogglesFragment> {
  private final Provider<SharedPrefs> sharedPrefProvider;

  public FeatureTogglesFragmentMembersInjector(Provider<SharedPrefs> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(FeatureTogglesFragment instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(FeatureTogglesFragment featureTogglesFragment,
      SharedPrefs sharedPref) {
    featureTogglesFragment.sharedPref = sharedPref;
  }
}
