/*
 * Assigns a VehiclesView's serverTime and sharedPref fields. injectMembers asks each provider for
 * a value at call time, in that order, and sets the fields through the static inject methods,
 * which can also be used on their own.
 */
package at.talrerix.ts.views.custom.vehicle;

import app.config.TimeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import prefs.SharedPrefs;

public final class VehiclesView_MembersInjector implements MembersInjector<VehiclesView> {
  private final Provider<TimeProvider> viewModelProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  public VehiclesView_MembersInjector(Provider<TimeProvider> viewModelProvider,
      Provider<SharedPrefs> sharedPrefProvider) {
    this.viewModelProvider = viewModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(VehiclesView instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  /**
   * The TimeProvider that comes from viewModelProvider is stored in the serverTime field.
   */
  public static void injectViewModel(VehiclesView instance, TimeProvider viewModel) {
    instance.serverTime = viewModel;
  }

  public static void injectSharedPref(VehiclesView instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
