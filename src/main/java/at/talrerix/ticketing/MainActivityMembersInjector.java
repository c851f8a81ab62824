package at.talrerix.ticketing;

import dagger.MembersInjector;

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
 * call order does not matter. injectJ0 stores a Navigator in the field named networkStateLiveData.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

  public static void injectK0(MainActivity instance, DeeplinkHandler deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }

  public static void injectE0(MainActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectD0(MainActivity instance, LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectI0(MainActivity instance, LabelDownloader labelsDownloader) {
    instance.labelsDownloader = labelsDownloader;
  }

  public static void injectJ0(MainActivity instance, Navigator networkStateLiveData) {
    instance.networkStateLiveData = networkStateLiveData;
  }

  public static void injectG0(MainActivity instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectH0(MainActivity instance, SjSdkManager sjSdkManager) {
    instance.sjSdkManager = sjSdkManager;
  }

  public static void injectF0(MainActivity instance, SnackBarManager snackBarManager) {
    instance.snackBarManager = snackBarManager;
  }
}
