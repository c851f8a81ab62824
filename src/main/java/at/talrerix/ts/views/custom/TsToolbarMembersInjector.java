package at.talrerix.ts.views.custom;

import labels.LabelStore;

public final class TsToolbarMembersInjector implements Y5.a_2<TsToolbar> {

  /**
   * Plain field store with no check; a null argument is stored as given.
   */
  public static void injectDependency(TsToolbar instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
