package at.talrerix.ts.features.developerSettings;

import L2.TimeProvider;

import prefs.SharedPrefs;

import dagger.MembersInjector;

import labels.LabelStore;

/**
 * Static setters for labels, serverTime and sharedPref; each stores its argument as given, with no
 * null check.
 */
public final class AndroidComponentsFragmentMembersInjector implements MembersInjector<AndroidComponentsFragment> {
  public static void injectLabels(AndroidComponentsFragment androidComponentsFragment,
      LabelStore labels) {
    androidComponentsFragment.labels = labels;
  }

  public static void injectServerTime(AndroidComponentsFragment androidComponentsFragment,
      TimeProvider serverTime) {
    androidComponentsFragment.serverTime = serverTime;
  }

  public static void injectSharedPref(AndroidComponentsFragment androidComponentsFragment,
      SharedPrefs sharedPref) {
    androidComponentsFragment.sharedPref = sharedPref;
  }
}
