/*
 * Dagger provider yielding a LocationSettingsChecker from
 * LocationModule.createLocationSettingsChecker, fed a LocationPermissionChecker and an Android
 * Context. get() reads both providers and delegates to the static provideLocationProvider, which
 * callers holding concrete instances can also use.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

public final class LocationProviderFactory implements dagger.internal.Provider {
    private final LocationModule module;
    private final javax.inject.Provider permissionCheckerProvider;
    private final javax.inject.Provider contextProvider;

    public LocationProviderFactory(LocationModule module, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider contextProvider) {
        this.module = module;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationSettingsChecker get() {
        // Reads permissionCheckerProvider before contextProvider on each call; a value of the
        // wrong type makes the matching cast throw ClassCastException.
        return provideLocationProvider(
                module, 
                (LocationPermissionChecker) permissionCheckerProvider.get(), 
                (Context) contextProvider.get()
        );
    }

    public static LocationProviderFactory create(LocationModule module, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider contextProvider) {
        return new LocationProviderFactory(module, permissionCheckerProvider, contextProvider);
    }

    public static LocationSettingsChecker provideLocationProvider(LocationModule module, LocationPermissionChecker locationPermissionChecker, Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.createLocationSettingsChecker(locationPermissionChecker, context)
        );
    }
}
