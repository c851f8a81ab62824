package at.talrerix.ts.views.custom;

import labels.LabelStore;

public final class TsImageButtonMembersInjector implements Y5.a_2<TsImageButton> {

  /**
   * Plain field store with no check; a null argument is stored as given.
   */
  public static void injectDependency(TsImageButton instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
