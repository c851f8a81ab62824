/*
 * Fills the labels field of a DeviceTicketsFragment: injectMembers asks the LabelStore provider
 * for a value on each call and passes it to the static injectFactory. injectFactory can also set
 * the field without an injector instance.
 */
package at.talrerix.ts.features.deviceTickets;

import javax.inject.Provider;

import dagger.MembersInjector;

import labels.LabelStore;

public final class DeviceTicketsFragment_MembersInjector implements MembersInjector<DeviceTicketsFragment> {
  private final Provider<LabelStore> factoryProvider;

  public DeviceTicketsFragment_MembersInjector(Provider<LabelStore> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(DeviceTicketsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }


    public static void injectFactory(DeviceTicketsFragment instance,
            LabelStore factory) {
        instance.labels = factory;
    }
}
