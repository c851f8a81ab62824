package at.talrerix.ts.views.custom;

import Y5.a_2;
import labels.LabelStore;

public final class TsCheckBoxMembersInjector implements a_2<TsCheckBox> {
  /**
   * Direct write to labels; the field must stay accessible here.
   */
  public static void injectDependency(TsCheckBox instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
