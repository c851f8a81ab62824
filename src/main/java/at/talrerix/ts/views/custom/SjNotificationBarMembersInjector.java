package at.talrerix.ts.views.custom;

import Y5.a_2;
import labels.LabelStore;

public final class SjNotificationBarMembersInjector implements a_2<SjNotificationBar> {
  /**
   * Direct field write, so labels must stay accessible from here.
   */
  public static void injectDependency(SjNotificationBar instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
