package at.talrerix.ts.views.custom.infocard;

import Y5.a_2;
import labels.LabelStore;

public final class InfocardLockedIndicatorMembersInjector implements a_2<InfocardLockedIndicator> {
  /**
   * Assigns labels directly, so the field must stay package-visible.
   */
  public static void injectDependency(InfocardLockedIndicator instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
