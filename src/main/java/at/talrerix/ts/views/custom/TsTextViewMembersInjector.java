package at.talrerix.ts.views.custom;

import labels.LabelStore;

public final class TsTextViewMembersInjector implements Y5.a_2<TsTextView> {

  /**
   * Plain field store with no check; a null argument is stored as given.
   */
  public static void injectDependency(TsTextView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
