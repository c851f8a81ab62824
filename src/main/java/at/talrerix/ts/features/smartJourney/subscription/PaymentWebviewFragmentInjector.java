/*
 * Declares the call that injects an SjPaymentWebviewFragment's members from its component.
 */
package at.talrerix.ts.features.smartJourney.subscription;

public interface PaymentWebviewFragmentInjector {
  void injectPaymentWebviewFragment(SjPaymentWebviewFragment fragment);
}
