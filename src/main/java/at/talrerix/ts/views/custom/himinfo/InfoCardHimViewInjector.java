/*
 * Declares the single method that fills an InfoCardHimView's injected fields.
 */
package at.talrerix.ts.views.custom.himinfo;

public interface InfoCardHimViewInjector {
  void inject(InfoCardHimView infoCardHimView);
}
