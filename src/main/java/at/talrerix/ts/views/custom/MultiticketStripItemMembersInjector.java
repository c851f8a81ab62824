package at.talrerix.ts.views.custom;

import Y5.a_2;
import labels.LabelStore;

public final class MultiticketStripItemMembersInjector implements a_2<MultiTicketStripView> {
  /**
   * Direct field assignment; labels must remain reachable from this package.
   */
  public static void injectDependency(MultiTicketStripView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
