package com.zalririx.sdk.internal;

import android.content.Context;

/**
 * Yields a LocationSettingsChangeHandler, the type SdkServiceFactory casts
 * locationSettingsChangeHandlerProvider's value to.
 */
public final class NetworkInfoFactory implements k6.f_2 {
    private final LocationModule module;
    private final l6.a_2 contextProvider;

    public NetworkInfoFactory(LocationModule module, l6.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static NetworkInfoFactory create(LocationModule module, l6.a_2 contextProvider) {
        return new NetworkInfoFactory(module, contextProvider);
    }

    @Override
    public LocationSettingsChangeHandler get() {
        // Only contextProvider is read, once per get().
        return provideNetworkInfo(module, (Context) contextProvider.get());
    }

    public static LocationSettingsChangeHandler provideNetworkInfo(LocationModule module, Context context) {
        return k6.e_2.c(module.createLocationSettingsChangeHandler(context));
    }
}
