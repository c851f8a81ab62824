/*
 * Fills an InfoCardTorreNorView with a label store, a time source and shared preferences, each
 * drawn from its own provider. injectMembers fetches one value per provider and passes it to the
 * matching static setter. Each setter writes the value straight into the view's field.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.config.TimeProvider;
import labels.LabelStore;
import prefs.SharedPrefs;

public final class InfoCardTorreNorViewMembersInjector implements MembersInjector<InfoCardTorreNorView> {
  private final Provider<LabelStore> dependencyProvider;

  private final Provider<TimeProvider> serviceProvider;

  private final Provider<SharedPrefs> holderProvider;

  public InfoCardTorreNorViewMembersInjector(Provider<LabelStore> dependencyProvider, Provider<TimeProvider> serviceProvider, Provider<SharedPrefs> holderProvider) {
    this.dependencyProvider = dependencyProvider;
    this.serviceProvider = serviceProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public void injectMembers(InfoCardTorreNorView instance) {
    // The order is labels, then serverTime, then sharedPref. If a provider throws, the fields
    // after it stay as they were.
    injectDependency(instance, dependencyProvider.get());
    injectService(instance, serviceProvider.get());
    injectHolder(instance, holderProvider.get());
  }

  public static void injectDependency(InfoCardTorreNorView instance, LabelStore dependency) {
    instance.labels = dependency;
  }

  public static void injectService(InfoCardTorreNorView instance, TimeProvider service) {
    instance.serverTime = service;
  }

  public static void injectHolder(InfoCardTorreNorView instance, SharedPrefs holder) {
    instance.sharedPref = holder;
  }
}
