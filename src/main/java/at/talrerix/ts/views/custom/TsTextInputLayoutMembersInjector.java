package at.talrerix.ts.views.custom;

import labels.LabelStore;

public final class TsTextInputLayoutMembersInjector implements Y5.a_2<TsTextInputLayout> {

  /**
   * Plain field store with no check; a null argument is stored as given.
   */
  public static void injectDependency(TsTextInputLayout instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
