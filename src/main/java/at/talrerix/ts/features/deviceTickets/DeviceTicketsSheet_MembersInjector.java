package at.talrerix.ts.features.deviceTickets;

import Y5.a_2;

import errors.ErrorHandler;

import app.config.TimeProvider;

import labels.LabelStore;

public final class DeviceTicketsSheet_MembersInjector implements a_2<PritaLiaFragment> {

  /**
   * These static setters write the fields directly, so those fields must stay visible within this
   * package.
   */
  public static void injectService(PritaLiaFragment instance,
      ErrorHandler service) {
    instance.errorHandler = service;
  }

  public static void injectFactory(PritaLiaFragment instance,
      LabelStore factory) {
    instance.factory = factory;
  }

  public static void injectRepository(PritaLiaFragment instance,
      TimeProvider repository) {
    instance.serverTime = repository;
  }
}
