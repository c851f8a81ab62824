package at.talrerix.ts.views.custom.himinfo;

import Y5.a_2;
import labels.LabelStore;

public final class InfoCardHimViewMembersInjector implements a_2<InfoCardHimView> {
  /**
   * Assigns labels directly, so the field must stay package-visible.
   */
  public static void injectDependency(InfoCardHimView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
