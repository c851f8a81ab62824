package at.talrerix.ts.features.klimaticket;

import Y5.a_2;

import errors.ErrorHandler;

/**
 * injectRepository stores instance.repository directly, without a null check.
 */
public final class AddKlimaticketFragmentMembersInjector implements a_2<AddKlimaticketFragment> {
  public static void injectRepository(AddKlimaticketFragment instance,
      ErrorHandler repository) {
    instance.repository = repository;
  }
}
