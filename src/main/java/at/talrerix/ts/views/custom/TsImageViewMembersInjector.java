package at.talrerix.ts.views.custom;

import labels.LabelStore;

public final class TsImageViewMembersInjector implements Y5.a_2<TsImageView> {

  /**
   * Plain field store with no check; a null argument is stored as given.
   */
  public static void injectDependency(TsImageView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
