/*
 * Declares the single method that fills a ConnectionView's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface ConnectionViewInjector {
  void inject(ConnectionView connectionView);
}
