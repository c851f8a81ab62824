package at.talrerix.ts.views.custom;

import Y5.a_2;
import labels.LabelStore;

public final class ConnectionViewMembersInjector implements a_2<ConnectionView> {
  /**
   * Direct field write; labels must stay visible to this package.
   */
  public static void injectDependency(ConnectionView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
