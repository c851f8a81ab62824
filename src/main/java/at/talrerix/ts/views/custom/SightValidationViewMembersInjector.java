/*
 * Supplies a SightValidationView with a TimeProvider, stored in its serverTime field.
 * injectMembers asks the held provider for a value each time and passes it to the static setter,
 * which can also be used on its own.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.config.TimeProvider;

public final class SightValidationViewMembersInjector implements MembersInjector<SightValidationView> {
  private final Provider<TimeProvider> serviceProvider;

  public SightValidationViewMembersInjector(Provider<TimeProvider> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(SightValidationView instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(SightValidationView instance, TimeProvider service) {
    instance.serverTime = service;
  }
}
