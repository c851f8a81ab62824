/*
 * Declares the single method that fills a Footer's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface FooterInjector {
  void inject(Footer footer);
}
