/*
 * Gives an AddKlimaticketFragment its one injected dependency: injectMembers gets an ErrorHandler
 * from the provider and passes it to the static injectRepository, which assigns it to the
 * fragment.
 */
package at.talrerix.ts.features.klimaticket;

import javax.inject.Provider;
import dagger.MembersInjector;

import errors.ErrorHandler;

/**
 * injectRepository stores instance.errorHandler directly, without a null check.
 */
public final class AddKlimaticketFragmentMembersInjector implements MembersInjector<AddKlimaticketFragment> {
  private final Provider<ErrorHandler> repositoryProvider;

  public AddKlimaticketFragmentMembersInjector(Provider<ErrorHandler> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(AddKlimaticketFragment instance) {
    // Calls the provider each time injectMembers runs; the base class calls injection at most once
    // per fragment instance.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Public and static, so a caller with an ErrorHandler already in hand can set the field without
   * a provider.
   */
  public static void injectRepository(AddKlimaticketFragment instance,
      ErrorHandler repository) {
    instance.errorHandler = repository;
  }
}
