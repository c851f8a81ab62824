/*
 * Fills a SupportModalBottomSheet's deviceInfoProvider, labels and sharedPref fields. Each
 * provider is fixed at construction. injectMembers calls get on all three every time, device info
 * first, then label store, then prefs, and hands each value to its public static setter. Each
 * setter assigns its field and can be used on its own with a ready value.
 */
package at.talrerix.ts.features.support;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.config.DeviceInfoProvider;

import prefs.SharedPrefs;

import labels.LabelStore;

public final class SupportModalBottomSheet_MembersInjector implements MembersInjector<SupportModalBottomSheet> {
  private final Provider<DeviceInfoProvider> deviceInfoProviderProvider;

  private final Provider<LabelStore> labelStoreProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public SupportModalBottomSheet_MembersInjector(Provider<DeviceInfoProvider> deviceInfoProviderProvider, Provider<LabelStore> labelStoreProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    this.deviceInfoProviderProvider = deviceInfoProviderProvider;
    this.labelStoreProvider = labelStoreProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Provider results are not checked here, so whatever get returns is assigned as is.
   */
  @Override
  public void injectMembers(SupportModalBottomSheet instance) {
    injectDeviceInfoProvider(instance, deviceInfoProviderProvider.get());
    injectLabelStore(instance, labelStoreProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

    public static void injectDeviceInfoProvider(SupportModalBottomSheet instance, DeviceInfoProvider deviceInfoProvider) {
        instance.deviceInfoProvider = deviceInfoProvider;
    }

    public static void injectLabelStore(SupportModalBottomSheet instance, LabelStore labelStore) {
        instance.labels = labelStore;
    }

    public static void injectSharedPrefs(SupportModalBottomSheet instance, SharedPrefs sharedPrefs) {
        instance.sharedPref = sharedPrefs;
    }
}
