/*
 * Declares the single method that fills a MultiticketStripListView's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface MultiticketStripListViewInjector {
  void inject(MultiticketStripListView multiticketStripListView);
}
