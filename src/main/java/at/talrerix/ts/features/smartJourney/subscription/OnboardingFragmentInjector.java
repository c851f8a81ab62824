/*
 * Declares the call that injects an SjOnboardingFragment's members from its component.
 */
package at.talrerix.ts.features.smartJourney.subscription;

public interface OnboardingFragmentInjector {
  void injectOnboardingFragment(SjOnboardingFragment fragment);
}
