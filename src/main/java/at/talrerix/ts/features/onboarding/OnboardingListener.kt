/*
 * Callback a host implements to receive the option chosen during onboarding.
 */
package at.talrerix.ts.features.onboarding

interface OnboardingListener {
    fun onOptionSelected(option: OnboardingProceedOption)
}
