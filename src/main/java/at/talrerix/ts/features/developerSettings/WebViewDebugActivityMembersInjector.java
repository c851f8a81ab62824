package at.talrerix.ts.features.developerSettings;

import prefs.SharedPrefs;

import dagger.MembersInjector;

public final class WebViewDebugActivityMembersInjector implements MembersInjector<WebViewDebugActivity> {
  /**
   * The viewModelFactory field receives a SharedPrefs value, stored as given.
   */
  public static void injectViewModelFactory(WebViewDebugActivity webViewDebugActivity,
      SharedPrefs viewModelFactory) {
    webViewDebugActivity.viewModelFactory = viewModelFactory;
  }
}
