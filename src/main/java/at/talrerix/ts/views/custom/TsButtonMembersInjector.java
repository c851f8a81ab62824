package at.talrerix.ts.views.custom;

import Y5.a_2;
import labels.LabelStore;

public final class TsButtonMembersInjector implements a_2<TsButton> {
  /**
   * Assigns labels directly; the field must stay visible to this package.
   */
  public static void injectDependency(TsButton instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
