/*
 * Declares the single method that fills a TravellersView's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface TravellersViewInjector {
  void inject(TravellersView travellersView);
}
