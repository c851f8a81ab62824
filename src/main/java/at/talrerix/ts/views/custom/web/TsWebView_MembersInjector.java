/*
 * Sets a TsWebView's sharedPref, webResponseCache and deviceInfoProvider fields. injectMembers
 * pulls one value from each provider per call, in that order, and assigns it through the matching
 * static method. Those static methods take a ready value and can set a single field without an
 * injector instance.
 */
package at.talrerix.ts.views.custom.web;

import app.config.DeviceInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import prefs.SharedPrefs;

import cache.WebResponseCache;

public final class TsWebView_MembersInjector implements MembersInjector<TsWebView> {
  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<WebResponseCache> webResponseCacheProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  public TsWebView_MembersInjector(Provider<SharedPrefs> sharedPrefProvider,
      Provider<WebResponseCache> webResponseCacheProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.webResponseCacheProvider = webResponseCacheProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Factory equivalent to the constructor; it takes the three providers in the same order.
   */
  public static MembersInjector<TsWebView> create(Provider<SharedPrefs> sharedPrefProvider,
      Provider<WebResponseCache> webResponseCacheProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new TsWebView_MembersInjector(sharedPrefProvider, webResponseCacheProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(TsWebView instance) {
    // Provider.get() runs here, at injection time, so each injection receives whatever instance
    // the provider returns at that moment.
    injectSharedPref(instance, sharedPrefProvider.get());
    injectWebResponseCache(instance, webResponseCacheProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
  }

  public static void injectSharedPref(TsWebView instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectWebResponseCache(TsWebView instance, WebResponseCache webResponseCache) {
    instance.webResponseCache = webResponseCache;
  }

  public static void injectDeviceInfoProvider(TsWebView instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }
}
