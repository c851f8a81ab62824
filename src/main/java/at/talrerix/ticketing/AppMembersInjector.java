package at.talrerix.ticketing;

import labels.LabelStore;
import prefs.SharedPrefs;

/**
 * Each method sets one App field directly. Nothing checks for null.
 */
public final class AppMembersInjector implements Y5.a_2<App> {

  public static void injectC(App instance, LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectE(App instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectD(App instance, A1.a_2 workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
