package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

/**
 * Yields a PositionProvider from LocationModule.createLocationSettingsChecker.
 */
public final class LocationProviderFactory implements k6.f_2 {
    private final LocationModule module;
    private final l6.a_2 permissionCheckerProvider;
    private final l6.a_2 contextProvider;

    /**
     * Both providers share one type. The permission checker comes first and the context second,
     * matching provideLocationProvider.
     */
    public LocationProviderFactory(LocationModule module, l6.a_2 permissionCheckerProvider, l6.a_2 contextProvider) {
        this.module = module;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PositionProvider get() {
        // Providers are read left to right on each call. A Context in the first slot fails the
        // cast to LocationPermissionChecker.
        return provideLocationProvider(
                module, 
                (LocationPermissionChecker) permissionCheckerProvider.get(), 
                (Context) contextProvider.get()
        );
    }

    public static LocationProviderFactory create(LocationModule module, l6.a_2 permissionCheckerProvider, l6.a_2 contextProvider) {
        return new LocationProviderFactory(module, permissionCheckerProvider, contextProvider);
    }

    public static PositionProvider provideLocationProvider(LocationModule module, LocationPermissionChecker locationPermissionChecker, Context context) {
        return k6.e_2.c(
                module.createLocationSettingsChecker(locationPermissionChecker, context)
        );
    }
}
