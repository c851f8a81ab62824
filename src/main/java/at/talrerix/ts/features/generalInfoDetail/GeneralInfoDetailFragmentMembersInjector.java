package at.talrerix.ts.features.generalInfoDetail;

import Y5.a_2;

import labels.LabelStore;

/**
 * injectFactory writes instance.labels directly, so that field needs package access.
 */
public final class GeneralInfoDetailFragmentMembersInjector implements a_2<GeneralInfoDetailFragment> {
  public static void injectFactory(GeneralInfoDetailFragment instance, LabelStore factory) {
    instance.labels = factory;
  }
}
