/*
 * Supplies an InfoCardTimeView with a TimeProvider, stored in its serverTime field. injectMembers
 * asks the held provider for a value each time and passes it to the static setter, which can also
 * be used alone.
 */
package at.talrerix.ts.views.custom.infocard;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.config.TimeProvider;

public final class InfoCardTimeViewMembersInjector implements MembersInjector<InfoCardTimeView> {
  private final Provider<TimeProvider> serviceProvider;

  public InfoCardTimeViewMembersInjector(Provider<TimeProvider> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(InfoCardTimeView instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(InfoCardTimeView instance, TimeProvider service) {
    instance.serverTime = service;
  }
}
