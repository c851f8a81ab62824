/*
 * Fills three fields of a PritaLiaFragment, namely errorHandler, labels and serverTime, each from
 * its own provider. injectMembers calls get on each provider once per call and passes the results
 * to the static setters in that order. The setters also work alone, for example to set one field
 * by hand.
 */
package at.talrerix.ts.features.deviceTickets;

import javax.inject.Provider;

import dagger.MembersInjector;

import errors.ErrorHandler;

import app.config.TimeProvider;

import labels.LabelStore;

public final class DeviceTicketsSheet_MembersInjector implements MembersInjector<PritaLiaFragment> {
  private final Provider<ErrorHandler> serviceProvider;

  private final Provider<LabelStore> factoryProvider;

  private final Provider<TimeProvider> repositoryProvider;

  /**
   * serviceProvider supplies ErrorHandler, factoryProvider supplies LabelStore and
   * repositoryProvider supplies TimeProvider.
   */
  public DeviceTicketsSheet_MembersInjector(Provider<ErrorHandler> serviceProvider, Provider<LabelStore> factoryProvider, Provider<TimeProvider> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(PritaLiaFragment instance) {
    injectService(instance, serviceProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }


  public static void injectService(PritaLiaFragment instance,
      ErrorHandler service) {
    instance.errorHandler = service;
  }

  public static void injectFactory(PritaLiaFragment instance,
      LabelStore factory) {
    instance.labels = factory;
  }

  public static void injectRepository(PritaLiaFragment instance,
      TimeProvider repository) {
    instance.serverTime = repository;
  }
}
