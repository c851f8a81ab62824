/*
 * Declares the single method that fills an InfoCardTitleView's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface InfoCardTitleViewInjector {
  void inject(InfoCardTitleView infoCardTitleView);
}
