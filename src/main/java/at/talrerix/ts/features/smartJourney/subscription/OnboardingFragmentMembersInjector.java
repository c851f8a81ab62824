package at.talrerix.ts.features.smartJourney.subscription;

import labels.LabelStore;
import prefs.SharedPrefs;

/**
 * Each static setter overwrites one field directly; null arguments are stored as given.
 */
public final class OnboardingFragmentMembersInjector implements Y5.a_2<SjOnboardingFragment> {
  public static void injectLabels(SjOnboardingFragment instance, LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectSharedPref(SjOnboardingFragment instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
