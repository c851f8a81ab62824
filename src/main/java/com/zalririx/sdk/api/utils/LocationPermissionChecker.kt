package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context
import android.location.LocationManager

import androidx.annotation.VisibleForTesting

class LocationPermissionChecker constructor(context: Context) : PermissionChecker(context) {

    enum class LocationPermission {
        NONE, COARSE, FINE
    }

    /**
     * Null if the service is unavailable, in which case isLocationManagerEnabled reports false.
     */
    private val locationManager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    /**
     * @return true if coarse and fine location permissions are granted
     */
    private fun hasFineAndCoarseLocationPermissions(): Boolean =
        hasFineLocationPermission() && hasCoarseLocationPermission()

    /**
     * @return true if coarse and fine location permissions are granted
     */
    fun hasAllLocationPermissions(): Boolean = hasFineAndCoarseLocationPermissions()

    /**
     * @return true if coarse location permission is granted
     */
    @VisibleForTesting
    fun hasCoarseLocationPermission(): Boolean =
        permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * @return true if fine location permission is granted
     */
    @VisibleForTesting
    fun hasFineLocationPermission(): Boolean =
        permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * @return true if the GPS provider of the LocationManager is enabled
     */
    fun isLocationManagerEnabled(): Boolean =
        locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

    /**
     * FINE needs both fine and coarse granted; fine alone without coarse matches neither branch
     * and yields NONE.
     */
    fun locationPermission(): LocationPermission = when {
        hasAllLocationPermissions() -> LocationPermission.FINE
        // Reached only when the pair is incomplete, so coarse alone gives COARSE.
        hasCoarseLocationPermission() -> LocationPermission.COARSE
        else -> LocationPermission.NONE
    }
}
