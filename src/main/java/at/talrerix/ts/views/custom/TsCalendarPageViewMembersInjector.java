/*
 * Fills a TsCalendarPageView's labels and serverTime fields from a LabelStore provider and a
 * TimeProvider provider. injectMembers gets one value from each and passes it to the matching
 * static setter.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.config.TimeProvider;
import labels.LabelStore;

public final class TsCalendarPageViewMembersInjector implements MembersInjector<TsCalendarPageView> {
  private final Provider<LabelStore> dependencyProvider;

  private final Provider<TimeProvider> serviceProvider;

  public TsCalendarPageViewMembersInjector(Provider<LabelStore> dependencyProvider, Provider<TimeProvider> serviceProvider) {
    this.dependencyProvider = dependencyProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(TsCalendarPageView instance) {
    // The label store is set first, so a failing time provider still leaves labels assigned.
    injectDependency(instance, dependencyProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDependency(TsCalendarPageView instance, LabelStore dependency) {
    instance.labels = dependency;
  }

  public static void injectService(TsCalendarPageView instance, TimeProvider service) {
    instance.serverTime = service;
  }
}
