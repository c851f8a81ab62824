/*
 * Dagger provider yielding the LocationSettingsChangeHandler that
 * LocationModule.createLocationSettingsChangeHandler builds from an Android Context read on every
 * get().
 */
package com.zalririx.sdk.internal;

import android.content.Context;

public final class NetworkInfoFactory implements dagger.internal.Provider {
    private final LocationModule module;
    private final javax.inject.Provider contextProvider;

    public NetworkInfoFactory(LocationModule module, javax.inject.Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Only stores the provider; the Context is not read until get().
     */
    public static NetworkInfoFactory create(LocationModule module, javax.inject.Provider contextProvider) {
        return new NetworkInfoFactory(module, contextProvider);
    }

    @Override
    public LocationSettingsChangeHandler get() {
        return provideNetworkInfo(module, (Context) contextProvider.get());
    }

    public static LocationSettingsChangeHandler provideNetworkInfo(LocationModule module, Context context) {
        // A null result from the module makes checkNotNullFromProvides throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLocationSettingsChangeHandler(context));
    }
}
