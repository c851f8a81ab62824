package at.talrerix.ts.features.smartJourney.subscription;

import labels.LabelStore;
import prefs.SharedPrefs;

/**
 * Each static setter overwrites one field directly; null arguments are stored as given.
 */
public final class MySmartjourneyFragmentMembersInjector implements Y5.a_2<MySmartjourneyFragment> {
  public static void injectLabels(MySmartjourneyFragment instance, LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectSharedPref(MySmartjourneyFragment instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
