package at.talrerix.ts.features.elvaTia;

import Y5.a_2;

import errors.ErrorHandler;

import labels.LabelStore;

public final class ElvaTiaSheet_MembersInjector implements a_2<DiscountCardFragment> {

  /**
   * Writes the fields directly, so they must stay visible within this package.
   */
  public static void injectService(DiscountCardFragment instance,
      ErrorHandler service) {
    instance.errorHandler = service;
  }

  public static void injectFactory(DiscountCardFragment instance,
      LabelStore factory) {
    instance.factory = factory;
  }
}
