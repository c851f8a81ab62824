/*
 * Gives a GeneralInfoDetailFragment its one injected dependency: injectMembers asks the provider
 * for a LabelStore and passes it to injectFactory, which assigns it to the fragment's labels
 * field.
 */
package at.talrerix.ts.features.generalInfoDetail;

import javax.inject.Provider;
import dagger.MembersInjector;

import labels.LabelStore;

public final class GeneralInfoDetailFragmentMembersInjector implements MembersInjector<GeneralInfoDetailFragment> {
  private final Provider<LabelStore> factoryProvider;

  public GeneralInfoDetailFragmentMembersInjector(Provider<LabelStore> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(GeneralInfoDetailFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Public and static, so a caller that already holds a LabelStore can set the field without an
   * injector or provider; any earlier value is replaced.
   */
  public static void injectFactory(GeneralInfoDetailFragment instance, LabelStore factory) {
    instance.labels = factory;
  }
}
