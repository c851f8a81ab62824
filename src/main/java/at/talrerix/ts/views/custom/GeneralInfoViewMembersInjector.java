package at.talrerix.ts.views.custom;

import labels.LabelStore;

public final class GeneralInfoViewMembersInjector implements Y5.a_2<GeneralInfoView> {

  /**
   * Plain field store with no check; a null argument is stored as given.
   */
  public static void injectDependency(GeneralInfoView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
