/*
 * Sets appConfig and then labels on a DiscountCardFragment, each from its own provider.
 * injectMembers calls get on both providers every time it runs and passes the values to the static
 * setters, which can also be called alone.
 */
package at.talrerix.ts.features.elvaTia;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.config.AppConfig;

import labels.LabelStore;

public final class ElvaTiaSheet_MembersInjector implements MembersInjector<DiscountCardFragment> {
  private final Provider<AppConfig> serviceProvider;

  private final Provider<LabelStore> factoryProvider;

  /**
   * serviceProvider supplies AppConfig and factoryProvider supplies LabelStore.
   */
  public ElvaTiaSheet_MembersInjector(Provider<AppConfig> serviceProvider, Provider<LabelStore> factoryProvider) {
    this.serviceProvider = serviceProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(DiscountCardFragment instance) {
    injectService(instance, serviceProvider.get());
    injectFactory(instance, factoryProvider.get());
  }


  public static void injectService(DiscountCardFragment instance,
      AppConfig service) {
    instance.appConfig = service;
  }

  public static void injectFactory(DiscountCardFragment instance,
      LabelStore factory) {
    instance.labels = factory;
  }
}
