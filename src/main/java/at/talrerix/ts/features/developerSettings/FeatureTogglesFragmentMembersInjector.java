package at.talrerix.ts.features.developerSettings;

import prefs.SharedPrefs;

import dagger.MembersInjector;

public final class FeatureTogglesFragmentMembersInjector implements MembersInjector<FeatureTogglesFragment> {
  /**
   * Stores the argument as given; there is no null check.
   */
  public static void injectSharedPref(FeatureTogglesFragment featureTogglesFragment,
      SharedPrefs sharedPref) {
    featureTogglesFragment.sharedPref = sharedPref;
  }
}
