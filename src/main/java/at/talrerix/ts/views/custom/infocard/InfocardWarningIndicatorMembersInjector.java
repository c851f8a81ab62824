package at.talrerix.ts.views.custom.infocard;

import Y5.a_2;
import labels.LabelStore;

public final class InfocardWarningIndicatorMembersInjector implements a_2<InfocardWarningIndicator> {
  /**
   * Direct field write; labels must remain reachable from here.
   */
  public static void injectDependency(InfocardWarningIndicator instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
