package at.talrerix.ts.views.custom;

import Y5.a_2;
import labels.LabelStore;

public final class MultiticketStripListViewMembersInjector implements a_2<MultiticketStripListView> {
  /**
   * Stores the argument unchanged, null included, into the labels field.
   */
  public static void injectDependency(MultiticketStripListView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
