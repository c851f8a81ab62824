package at.talrerix.ts.views.custom;

import Y5.a_2;
import labels.LabelStore;

public final class InfoCardTitleViewMembersInjector implements a_2<InfoCardTitleView> {
  /**
   * Writes the field directly, so labels must stay accessible here.
   */
  public static void injectDependency(InfoCardTitleView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
