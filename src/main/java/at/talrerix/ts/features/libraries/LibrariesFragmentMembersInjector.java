/*
 * Gives a LibrariesFragment its single dependency: injectMembers asks the provider for a
 * LabelStore and injectFactory assigns it to the labels field.
 */
package at.talrerix.ts.features.libraries;

import javax.inject.Provider;
import dagger.MembersInjector;

import labels.LabelStore;

public final class LibrariesFragmentMembersInjector implements MembersInjector<LibrariesFragment> {
  private final Provider<LabelStore> factoryProvider;

  public LibrariesFragmentMembersInjector(Provider<LabelStore> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(LibrariesFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Public and static, so the field can also be set directly from a LabelStore the caller already
   * holds.
   */
  public static void injectFactory(LibrariesFragment instance, LabelStore factory) {
    instance.labels = factory;
  }
}
