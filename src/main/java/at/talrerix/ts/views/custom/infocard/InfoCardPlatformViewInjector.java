/*
 * Declares the single method that fills an InfoCardPlatformView's injected fields.
 */
package at.talrerix.ts.views.custom.infocard;

public interface InfoCardPlatformViewInjector {
  void inject(InfoCardPlatformView infoCardPlatformView);
}
