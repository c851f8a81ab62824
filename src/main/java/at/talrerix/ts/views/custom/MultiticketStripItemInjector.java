/*
 * Declares the single method that fills a MultiTicketStripView's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface MultiticketStripItemInjector {
  void inject(MultiTicketStripView multiTicketStripView);
}
