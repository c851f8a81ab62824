/*
 * Names the two ways out of onboarding; only LOGIN makes show_login true when MainActivity starts.
 */
package at.talrerix.ts.features.onboarding

enum class OnboardingProceedOption {
    LOGIN,PROCEED;
}
