/*
 * Declares the single method that fills a TsImageButton's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface TsImageButtonInjector {
  void inject(TsImageButton tsImageButton);
}
