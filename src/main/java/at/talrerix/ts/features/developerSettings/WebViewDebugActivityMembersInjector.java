/*
 * Sets the viewModelFactory field of a WebViewDebugActivity. Each injectMembers call takes one
 * value from the provider and passes it to the static setter, which assigns the field directly, so
 * the field must be visible within this package.
 */
package at.talrerix.ts.features.developerSettings;

import prefs.SharedPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebViewDebugActivityMembersInjector implements MembersInjector<WebViewDebugActivity> {
  private final Provider<SharedPrefs> viewModelFactoryProvider;

  public WebViewDebugActivityMembersInjector(Provider<SharedPrefs> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(WebViewDebugActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WebViewDebugActivity webViewDebugActivity,
      SharedPrefs viewModelFactory) {
    webViewDebugActivity.viewModelFactory = viewModelFactory;
  }
}
