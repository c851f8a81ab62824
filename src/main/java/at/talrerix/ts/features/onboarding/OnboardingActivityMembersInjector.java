package at.talrerix.ts.features.onboarding;

import dagger.MembersInjector;
import labels.LabelStore;
import prefs.SharedPrefs;

/**
 * Static setters that write the label store and preferences directly into the activity's
 * package-visible fields.
 */
public final class OnboardingActivityMembersInjector implements MembersInjector<OnboardingActivity> {
  public static void injectLabels(OnboardingActivity instance,
      LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectSharedPref(OnboardingActivity instance,
      SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
