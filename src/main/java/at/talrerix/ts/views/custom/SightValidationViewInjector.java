/*
 * Declares the single method that fills a SightValidationView's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface SightValidationViewInjector {
  void inject(SightValidationView sightValidationView);
}
