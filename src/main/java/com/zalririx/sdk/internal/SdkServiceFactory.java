/*
 * Dagger provider for a GpsPositionProvider that LocationModule.createLocationMonitor assembles
 * from seven dependencies: an Android Context, ServerClock, LocationVerifier,
 * LocationPermissionChecker, LocationStatusHandler, LocationSettingsChangeHandler and
 * DispatcherProvider. get() reads the providers in field order. The LocationPermissionChecker and
 * LocationSettingsChangeHandler inputs have the types that PermissionCheckerFactory and
 * NetworkInfoFactory yield, so those factories can supply these providers.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

/**
 * Builds a GpsPositionProvider through LocationModule.createLocationMonitor. Every dependency is
 * held as an javax.inject.Provider and is read only in get().
 */
public final class SdkServiceFactory implements dagger.internal.Provider {
    private final LocationModule module;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider timerSourceProvider;
    /**
     * Read as a LocationVerifier and passed on as the mockLocationTracker argument.
     */
    private final javax.inject.Provider mockLocationTrackerProvider;
    private final javax.inject.Provider permissionCheckerProvider;
    private final javax.inject.Provider locationStatusHandlerProvider;
    private final javax.inject.Provider locationSettingsChangeHandlerProvider;
    /**
     * Its value is cast to DispatcherProvider and passed last to createLocationMonitor.
     */
    private final javax.inject.Provider dispatcherProvider;

    public SdkServiceFactory(LocationModule module, javax.inject.Provider contextProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider mockLocationTrackerProvider, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider locationStatusHandlerProvider, javax.inject.Provider locationSettingsChangeHandlerProvider, javax.inject.Provider dispatcherProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.timerSourceProvider = timerSourceProvider;
        this.mockLocationTrackerProvider = mockLocationTrackerProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.locationStatusHandlerProvider = locationStatusHandlerProvider;
        this.locationSettingsChangeHandlerProvider = locationSettingsChangeHandlerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public GpsPositionProvider get() {
        // The argument order must follow provideService's parameter list. A provider holding the
        // wrong type makes its cast throw ClassCastException before the module is called.
        return provideService(
                module, 
                (Context) contextProvider.get(), 
                (ServerClock) timerSourceProvider.get(), 
                (LocationVerifier) mockLocationTrackerProvider.get(), 
                (LocationPermissionChecker) permissionCheckerProvider.get(), 
                (LocationStatusHandler) locationStatusHandlerProvider.get(), 
                (LocationSettingsChangeHandler) locationSettingsChangeHandlerProvider.get(), 
                (DispatcherProvider) dispatcherProvider.get()
        );
    }

    public static SdkServiceFactory create(LocationModule module, javax.inject.Provider contextProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider mockLocationTrackerProvider, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider locationStatusHandlerProvider, javax.inject.Provider locationSettingsChangeHandlerProvider, javax.inject.Provider dispatcherProvider) {
        // Stores the providers only; none is read here.
        return new SdkServiceFactory(module, contextProvider, timerSourceProvider, mockLocationTrackerProvider, permissionCheckerProvider, locationStatusHandlerProvider, locationSettingsChangeHandlerProvider, dispatcherProvider);
    }

    /**
     * Takes concrete instances, so it can run without providers. The module's result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static GpsPositionProvider provideService(LocationModule module, Context context, ServerClock timerSource, LocationVerifier mockLocationTracker, LocationPermissionChecker locationPermissionChecker, LocationStatusHandler locationStatusHandler, LocationSettingsChangeHandler locationSettingsChangeHandler, DispatcherProvider dispatcherProvider) {
        // A null result makes checkNotNullFromProvides throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLocationMonitor(context, timerSource, mockLocationTracker, locationPermissionChecker, locationStatusHandler, locationSettingsChangeHandler, dispatcherProvider));
    }
}
