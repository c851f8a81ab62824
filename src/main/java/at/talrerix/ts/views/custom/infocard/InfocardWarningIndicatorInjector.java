/*
 * Declares the single method that fills an InfocardWarningIndicator's injected fields.
 */
package at.talrerix.ts.views.custom.infocard;

public interface InfocardWarningIndicatorInjector {
  void inject(InfocardWarningIndicator infocardWarningIndicator);
}
