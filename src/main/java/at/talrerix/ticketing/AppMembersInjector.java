package at.talrerix.ticketing;

import androidx.hilt.work.HiltWorkerFactory;
import dagger.MembersInjector;

import labels.LabelStore;
import prefs.SharedPrefs;

/**
 * Each method sets one App field directly. Nothing checks for null.
 */
public final class AppMembersInjector implements MembersInjector<App> {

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
