package at.talrerix.ts.features.developerSettings;

import A2.SessionHandler;

import L2.TimeProvider;

import prefs.SharedPrefs;

import T2.LoginDependencyOne;

import dagger.MembersInjector;

import at.talrerix.ts.features.smartJourney.SjSdkManager;

import p3.BackgroundWorkScheduler;

/**
 * Static per-field setters for DeveloperSettingsFragment; each stores its argument as given, with
 * no null check.
 */
public final class DeveloperSettingsFragmentMembersInjector implements MembersInjector<DeveloperSettingsFragment> {
  public static void injectBackgroundWorkScheduler(DeveloperSettingsFragment developerSettingsFragment,
      BackgroundWorkScheduler backgroundWorkScheduler) {
    developerSettingsFragment.backgroundWorkScheduler = backgroundWorkScheduler;
  }

  /**
   * errorHandler is typed LoginDependencyOne, the same type AccountFragment takes as
   * deepLinkHandler.
   */
  public static void injectErrorHandler(DeveloperSettingsFragment developerSettingsFragment,
      LoginDependencyOne errorHandler) {
    developerSettingsFragment.errorHandler = errorHandler;
  }

  /**
   * serverTime takes a TimeProvider; the same type feeds AndroidComponentsFragment.serverTime.
   */
  public static void injectServerTime(DeveloperSettingsFragment developerSettingsFragment,
      TimeProvider serverTime) {
    developerSettingsFragment.serverTime = serverTime;
  }

  public static void injectSessionHandler(DeveloperSettingsFragment developerSettingsFragment,
      SessionHandler sessionHandler) {
    developerSettingsFragment.sessionHandler = sessionHandler;
  }

  public static void injectSharedPref(DeveloperSettingsFragment developerSettingsFragment,
      SharedPrefs sharedPref) {
    developerSettingsFragment.sharedPref = sharedPref;
  }

  public static void injectSjSdkManager(DeveloperSettingsFragment developerSettingsFragment,
      SjSdkManager sjSdkManager) {
    developerSettingsFragment.sjSdkManager = sjSdkManager;
  }
}
