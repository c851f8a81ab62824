/*
 * Builds the location components, each method only constructing one object from its arguments, so
 * the caller decides the wiring order. The status handler comes back as a
 * LocationManagerPositionProvider and the settings change handler as a LocationProvidersMonitor.
 * These, together with the permission checker and settings checker, are inputs to the GPS monitor
 * and location tracker methods, so a caller creates the permission checker first, then the
 * settings checker and both handlers, and only then either provider.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.Handler
import com.zalririx.sdk.api.utils.LocationPermissionChecker

class LocationModule {
    fun createLocationPermissionChecker(context: Context): LocationPermissionChecker {
        return LocationPermissionChecker(context)
    }

    /**
     * Unlike createLocationTracker, this takes a DispatcherProvider and no
     * LocationSettingsChecker.
     */
    fun createLocationMonitor(
        context: Context,
        serverClock: ServerClock,
        locationVerifier: LocationVerifier,
        locationPermissionChecker: LocationPermissionChecker,
        locationStatusHandler: LocationStatusHandler,
        locationSettingsChangeHandler: LocationSettingsChangeHandler,
        dispatcherProvider: DispatcherProvider
    ): GpsPositionProvider {
        return GpsPositionProvider(
            context,
            serverClock,
            locationVerifier,
            locationPermissionChecker,
            locationStatusHandler,
            locationSettingsChangeHandler,
            dispatcherProvider
        )
    }

    fun createLocationSettingsChecker(
        permissionChecker: LocationPermissionChecker,
        context: Context,
    ): LocationSettingsChecker {
        return LocationSettingsChecker(permissionChecker, context)
    }

    fun createLocationStatusHandler(
        context: Context,
        handler: Handler
    ): LocationStatusHandler {
        return LocationManagerPositionProvider(context, handler)
    }

    fun createLocationTracker(
        context: Context,
        serverClock: ServerClock,
        locationVerifier: LocationVerifier,
        locationPermissionChecker: LocationPermissionChecker,
        locationSettingsChecker: LocationSettingsChecker,
        locationStatusHandler: LocationStatusHandler,
        locationSettingsChangeHandler: LocationSettingsChangeHandler
    ): LocationPositionProvider {
        return LocationPositionProvider(
            context,
            serverClock,
            locationVerifier,
            locationPermissionChecker,
            locationSettingsChecker,
            locationStatusHandler,
            locationSettingsChangeHandler
        )
    }

    fun createLocationSettingsChangeHandler(context: Context): LocationSettingsChangeHandler {
        return LocationProvidersMonitor(context)
    }
}
