package at.talrerix.ts.features.himDetail;

import Y5.a_2;

import labels.LabelStore;

/**
 * injectFactory stores into instance.labels as given, with no null check.
 */
public final class HimDetailBottomSheetMembersInjector implements a_2<HimDetailBottomSheet> {
  public static void injectFactory(HimDetailBottomSheet instance, LabelStore factory) {
    instance.labels = factory;
  }
}
