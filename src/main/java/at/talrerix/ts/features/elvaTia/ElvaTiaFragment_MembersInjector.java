/*
 * Fills the labels field of an ElvaTiaFragment. injectMembers asks the LabelStore provider for a
 * value on each call and hands it to the static injectFactory, which can also set the field
 * directly.
 */
package at.talrerix.ts.features.elvaTia;

import javax.inject.Provider;

import dagger.MembersInjector;

import labels.LabelStore;

public final class ElvaTiaFragment_MembersInjector implements MembersInjector<ElvaTiaFragment> {
  private final Provider<LabelStore> factoryProvider;

  public ElvaTiaFragment_MembersInjector(Provider<LabelStore> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(ElvaTiaFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }


    public static void injectFactory(ElvaTiaFragment instance,
            LabelStore factory) {
        instance.labels = factory;
    }
}
