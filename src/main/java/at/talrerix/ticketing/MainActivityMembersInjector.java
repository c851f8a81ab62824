/*
 * Fills eight MainActivity fields from eight Providers passed to the constructor. injectMembers
 * takes one value from each provider and hands it to the static setter of the same name, which
 * only assigns the field. The setters are public, so code holding a ready value can set one field
 * without a provider.
 */
package at.talrerix.ticketing;

import dagger.MembersInjector;
import javax.inject.Provider;

import at.talrerix.ts.features.smartJourney.SjSdkManager;
import deeplink.DeeplinkHandler;
import errors.ErrorHandler;
import labels.LabelDownloader;
import labels.LabelStore;
import prefs.SharedPrefs;
import app.ui.Navigator;
import app.ui.SnackBarManager;

/**
 * Each method assigns one MainActivity field, and the fields are independent of each other, so
 * call order does not matter. injectNetworkStateLiveData stores a Navigator in the field named networkStateLiveData.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<LabelStore> labelsProvider;

  private final Provider<LabelDownloader> labelsDownloaderProvider;

  private final Provider<Navigator> networkStateLiveDataProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<SjSdkManager> sjSdkManagerProvider;

  private final Provider<SnackBarManager> snackBarManagerProvider;

  /**
   * The eight provider types all differ, so arguments passed in the wrong order fail to compile
   * instead of landing in the wrong field.
   */
  public MainActivityMembersInjector(Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<LabelStore> labelsProvider,
      Provider<LabelDownloader> labelsDownloaderProvider,
      Provider<Navigator> networkStateLiveDataProvider, Provider<SharedPrefs> sharedPrefProvider,
      Provider<SjSdkManager> sjSdkManagerProvider,
      Provider<SnackBarManager> snackBarManagerProvider) {
    // The providers are only stored here; no value is requested until injectMembers runs.
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.labelsProvider = labelsProvider;
    this.labelsDownloaderProvider = labelsDownloaderProvider;
    this.networkStateLiveDataProvider = networkStateLiveDataProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.sjSdkManagerProvider = sjSdkManagerProvider;
    this.snackBarManagerProvider = snackBarManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injection asks every provider again, so whether two injections share an object depends
    // on how the provider was bound, not on this class.
    injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectLabels(instance, labelsProvider.get());
    injectLabelsDownloader(instance, labelsDownloaderProvider.get());
    // If a provider's get throws, the fields assigned above it keep their new values and the ones
    // below stay as they were.
    injectNetworkStateLiveData(instance, networkStateLiveDataProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectSjSdkManager(instance, sjSdkManagerProvider.get());
    injectSnackBarManager(instance, snackBarManagerProvider.get());
  }

  /**
   * There is no null check: a null value is stored as given, and the other setters behave the same
   * way.
   */
  public static void injectDeeplinkHandler(MainActivity instance, DeeplinkHandler deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }

  public static void injectErrorHandler(MainActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectLabels(MainActivity instance, LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectLabelsDownloader(MainActivity instance, LabelDownloader labelsDownloader) {
    instance.labelsDownloader = labelsDownloader;
  }

  public static void injectNetworkStateLiveData(MainActivity instance, Navigator networkStateLiveData) {
    instance.networkStateLiveData = networkStateLiveData;
  }

  public static void injectSharedPref(MainActivity instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectSjSdkManager(MainActivity instance, SjSdkManager sjSdkManager) {
    instance.sjSdkManager = sjSdkManager;
  }

  public static void injectSnackBarManager(MainActivity instance, SnackBarManager snackBarManager) {
    instance.snackBarManager = snackBarManager;
  }
}
