/*
 * Declares the call that injects a MySmartjourneyFragment's members from its component.
 */
package at.talrerix.ts.features.smartJourney.subscription;

public interface MySmartjourneyFragmentInjector {
  void injectMySmartjourneyFragment(MySmartjourneyFragment fragment);
}
