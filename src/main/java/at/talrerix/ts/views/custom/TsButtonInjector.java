/*
 * Declares the single method that fills a TsButton's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface TsButtonInjector {
  void inject(TsButton tsButton);
}
