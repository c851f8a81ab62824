/*
 * Empty final class with no fields or methods; only its type is usable.
 */
package at.talrerix.ts.features.onboarding;

public final class OnboardingMarkerOne {
}
