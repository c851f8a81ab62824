/*
 * Sets six fields of a DeveloperSettingsFragment from matching providers, among them the work
 * scheduler, session handler and SjSdkManager. injectMembers asks each provider once per call and
 * passes the value to a static setter that assigns the field directly, so those fields must stay
 * visible to this package. The setters are public and static, so code holding a fragment and a
 * ready value can set one field without building this class.
 */
package at.talrerix.ts.features.developerSettings;

import session.SessionHandler;

import app.config.TimeProvider;

import prefs.SharedPrefs;

import errors.ErrorHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

import at.talrerix.ts.features.smartJourney.SjSdkManager;

import work.BackgroundWorkScheduler;

public final class DeveloperSettingsFragmentMembersInjector implements MembersInjector<DeveloperSettingsFragment> {
  private final Provider<BackgroundWorkScheduler> backgroundWorkSchedulerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<TimeProvider> serverTimeProvider;

  private final Provider<SessionHandler> sessionHandlerProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<SjSdkManager> sjSdkManagerProvider;

  /**
   * All six parameter types differ, so passing providers in the wrong order is a compile error
   * rather than a silent mix-up.
   */
  public DeveloperSettingsFragmentMembersInjector(Provider<BackgroundWorkScheduler> backgroundWorkSchedulerProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<TimeProvider> serverTimeProvider, Provider<SessionHandler> sessionHandlerProvider, Provider<SharedPrefs> sharedPrefProvider, Provider<SjSdkManager> sjSdkManagerProvider) {
    this.backgroundWorkSchedulerProvider = backgroundWorkSchedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.sjSdkManagerProvider = sjSdkManagerProvider;
  }

  @Override
  public void injectMembers(DeveloperSettingsFragment instance) {
    // The calls follow the alphabetical order of the field names. Since the setters only assign,
    // the order changes nothing unless a provider throws, which leaves the remaining fields
    // untouched.
    injectBackgroundWorkScheduler(instance, backgroundWorkSchedulerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectServerTime(instance, serverTimeProvider.get());
    injectSessionHandler(instance, sessionHandlerProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectSjSdkManager(instance, sjSdkManagerProvider.get());
  }

  public static void injectBackgroundWorkScheduler(DeveloperSettingsFragment developerSettingsFragment,
      BackgroundWorkScheduler backgroundWorkScheduler) {
    developerSettingsFragment.backgroundWorkScheduler = backgroundWorkScheduler;
  }

  /**
   * errorHandler is typed ErrorHandler, the same type AccountFragment takes as
   * deepLinkHandler.
   */
  public static void injectErrorHandler(DeveloperSettingsFragment developerSettingsFragment,
      ErrorHandler errorHandler) {
    developerSettingsFragment.errorHandler = errorHandler;
  }

  public static void injectServerTime(DeveloperSettingsFragment developerSettingsFragment,
      TimeProvider serverTime) {
    // The field holds the TimeProvider itself, not a time value read at injection.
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
    // Only the reference is stored; nothing is called on the SjSdkManager here.
    developerSettingsFragment.sjSdkManager = sjSdkManager;
  }
}
