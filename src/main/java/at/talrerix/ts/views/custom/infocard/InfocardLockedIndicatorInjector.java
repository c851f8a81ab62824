/*
 * Declares the single method that fills an InfocardLockedIndicator's injected fields.
 */
package at.talrerix.ts.views.custom.infocard;

public interface InfocardLockedIndicatorInjector {
  void inject(InfocardLockedIndicator infocardLockedIndicator);
}
