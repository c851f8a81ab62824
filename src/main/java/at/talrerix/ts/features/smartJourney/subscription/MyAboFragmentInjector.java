/*
 * Declares the call that injects an SjMyAboFragment's members from its component.
 */
package at.talrerix.ts.features.smartJourney.subscription;

public interface MyAboFragmentInjector {
  void injectMyAboFragment(SjMyAboFragment fragment);
}
