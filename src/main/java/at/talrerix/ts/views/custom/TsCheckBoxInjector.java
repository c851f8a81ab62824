/*
 * Declares the single method that fills a TsCheckBox's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface TsCheckBoxInjector {
  void inject(TsCheckBox tsCheckBox);
}
