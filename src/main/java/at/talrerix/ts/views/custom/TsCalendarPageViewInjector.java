/*
 * Declares the single method that fills a TsCalendarPageView's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface TsCalendarPageViewInjector {
  void inject(TsCalendarPageView tsCalendarPageView);
}
