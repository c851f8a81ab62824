/*
 * Gives a HimDetailBottomSheet its single injected dependency: injectMembers gets a LabelStore
 * from the provider and injectFactory assigns it to the labels field.
 */
package at.talrerix.ts.features.himDetail;

import javax.inject.Provider;
import dagger.MembersInjector;

import labels.LabelStore;

public final class HimDetailBottomSheetMembersInjector implements MembersInjector<HimDetailBottomSheet> {
  private final Provider<LabelStore> factoryProvider;

  public HimDetailBottomSheetMembersInjector(Provider<LabelStore> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(HimDetailBottomSheet instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static and public, so the field can be set straight from a held LabelStore; it overwrites any
   * earlier value.
   */
  public static void injectFactory(HimDetailBottomSheet instance, LabelStore factory) {
    instance.labels = factory;
  }
}
