package at.talrerix.ts.features.support;

import dagger.MembersInjector;

import app.config.DeviceInfoProvider;

import prefs.SharedPrefs;

import labels.LabelStore;

/**
 * Each setter assigns one field directly, with no null check. Device info, labels and preferences
 * are independent, so they can be set in any order.
 */
public final class SupportModalBottomSheet_MembersInjector implements MembersInjector<SupportModalBottomSheet> {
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
