package at.talrerix.ts.features.smartJourney.subscription;

import labels.LabelStore;
import login.LoginDependencyOne;
import prefs.SharedPrefs;

/**
 * Each static setter assigns one field directly, with no null check; a later call overwrites the
 * earlier value.
 */
public final class MyAboFragmentMembersInjector implements Y5.a_2<SjMyAboFragment> {
  public static void injectErrorHandler(SjMyAboFragment instance,
      LoginDependencyOne errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectLabels(SjMyAboFragment instance, LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectSharedPref(SjMyAboFragment instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
