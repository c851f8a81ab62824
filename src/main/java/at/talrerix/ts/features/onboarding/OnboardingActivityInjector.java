/*
 * Declares the call OnboardingActivityBase.inject makes on its component with itself.
 */
package at.talrerix.ts.features.onboarding;

public interface OnboardingActivityInjector {
  void inject(OnboardingActivity onboardingActivity);
}
