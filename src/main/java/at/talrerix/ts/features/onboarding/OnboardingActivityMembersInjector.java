/*
 * Injects the labels and sharedPref fields of an OnboardingActivity. injectMembers takes one value
 * from each provider, labels first, and hands each to its static setter.
 */
package at.talrerix.ts.features.onboarding;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;
import prefs.SharedPrefs;

public final class OnboardingActivityMembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<LabelStore> labelsProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  public OnboardingActivityMembersInjector(Provider<LabelStore> labelsProvider, Provider<SharedPrefs> sharedPrefProvider) {
    this.labelsProvider = labelsProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectLabels(instance, labelsProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectLabels(OnboardingActivity instance,
      LabelStore labels) {
    instance.labels = labels;
  }

  /**
   * Both static setters assign the field directly, so each can fill one field without creating the
   * injector.
   */
  public static void injectSharedPref(OnboardingActivity instance,
      SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
