/*
 * Sets the labels, serverTime and sharedPref fields of an AndroidComponentsFragment. injectMembers
 * fetches one value per provider on each call and hands it to the static setter, which assigns the
 * field directly, so the fragment must keep those fields visible to this package.
 */
package at.talrerix.ts.features.developerSettings;

import app.config.TimeProvider;

import prefs.SharedPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

import labels.LabelStore;

public final class AndroidComponentsFragmentMembersInjector implements MembersInjector<AndroidComponentsFragment> {
  private final Provider<LabelStore> labelsProvider;

  private final Provider<TimeProvider> serverTimeProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  /**
   * The three parameter types differ, so passing providers in the wrong order fails to compile
   * rather than injecting a wrong value.
   */
  public AndroidComponentsFragmentMembersInjector(Provider<LabelStore> labelsProvider, Provider<TimeProvider> serverTimeProvider, Provider<SharedPrefs> sharedPrefProvider) {
    this.labelsProvider = labelsProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(AndroidComponentsFragment instance) {
    // Setters only assign, so the order matters only when a provider throws: the fields after it
    // keep their old values.
    injectLabels(instance, labelsProvider.get());
    injectServerTime(instance, serverTimeProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectLabels(AndroidComponentsFragment androidComponentsFragment,
      LabelStore labels) {
    androidComponentsFragment.labels = labels;
  }

  public static void injectServerTime(AndroidComponentsFragment androidComponentsFragment,
      TimeProvider serverTime) {
    androidComponentsFragment.serverTime = serverTime;
  }

  public static void injectSharedPref(AndroidComponentsFragment androidComponentsFragment,
      SharedPrefs sharedPref) {
    androidComponentsFragment.sharedPref = sharedPref;
  }
}
