/*
 * Dagger provider yielding a LocationPermissionChecker from
 * LocationModule.createLocationPermissionChecker; get() reads the Context provider on each call
 * and delegates to the static providePermissionChecker.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

public final class PermissionCheckerFactory implements dagger.internal.Provider {
    private final LocationModule module;
    private final javax.inject.Provider contextProvider;

    public PermissionCheckerFactory(LocationModule module, javax.inject.Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationPermissionChecker get() {
        // The provider must hold an Android Context, or this cast throws ClassCastException.
        return providePermissionChecker(module, (Context) contextProvider.get());
    }

    public static LocationPermissionChecker providePermissionChecker(LocationModule module, Context context) {
        // Throws NullPointerException through checkNotNullFromProvides if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.createLocationPermissionChecker(context)
        );
    }

    public static PermissionCheckerFactory create(LocationModule module, javax.inject.Provider contextProvider) {
        return new PermissionCheckerFactory(module, contextProvider);
    }
}
