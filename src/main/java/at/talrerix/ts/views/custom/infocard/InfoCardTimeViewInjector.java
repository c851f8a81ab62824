/*
 * Declares the single method that fills an InfoCardTimeView's injected fields.
 */
package at.talrerix.ts.views.custom.infocard;

public interface InfoCardTimeViewInjector {
  void inject(InfoCardTimeView infoCardTimeView);
}
