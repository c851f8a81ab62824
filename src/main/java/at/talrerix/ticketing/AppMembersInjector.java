/*
 * Fills three fields of an App from Providers given to the constructor. injectMembers takes one
 * value from each provider and passes it to a static setter, which only assigns the field and can
 * also be called on its own.
 */
package at.talrerix.ticketing;

import androidx.hilt.work.HiltWorkerFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

import labels.LabelStore;
import prefs.SharedPrefs;

public final class AppMembersInjector implements MembersInjector<App> {
  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<LabelStore> labelsProvider;

  public AppMembersInjector(Provider<SharedPrefs> sharedPrefProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider, Provider<LabelStore> labelsProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.labelsProvider = labelsProvider;
  }

  @Override
  public void injectMembers(App instance) {
    // Order is sharedPref, workerFactory, labels; if a get throws, the fields set before it keep
    // their new values and the later ones stay unchanged.
    injectE(instance, sharedPrefProvider.get());
    injectD(instance, workerFactoryProvider.get());
    injectC(instance, labelsProvider.get());
  }

  public static void injectC(App instance, LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectE(App instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectD(App instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
