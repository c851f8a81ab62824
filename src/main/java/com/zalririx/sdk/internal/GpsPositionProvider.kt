/*
 * Delivers GPS fixes from LocationManager to a single position callback as PositionEvent lists,
 * and passes settings and status listeners on to their handlers. requestPosition records the
 * accuracy level and the forceUpdates flag, and when the level changes it first tears down the
 * running request through awaitPosition. startUpdates then sets the callback and registers
 * locationListener on the main dispatcher. Each fix that reaches GpsLocationListener is stamped
 * with a server time and forwarded to the current callback.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

import arrow.core.Either
import com.zalririx.sdk.internal.PositionTracker.PositionProviderException

import kotlinx.coroutines.withContext

/**
 * GpsPositionProvider handles precise, accurate positioning using the GPS functionality.
 *
 */
class GpsPositionProvider(
    private val context: Context,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val locationStatusHandler: LocationStatusHandler,
    private val locationSettingsChangeHandler: LocationSettingsChangeHandler,
    private val dispatcherProvider: DispatcherProvider
) : CompositeListener {

    /**
     * When this is null, startUpdates returns Left with FAILED status and no updates are
     * requested.
     */
    private var locationManager: LocationManager? = context.getLocationManager()
    private val locationListener = GpsLocationListener()
    /**
     * startUpdates sets this and awaitPosition clears it; fixes that arrive while it is null are
     * dropped.
     */
    private var positionListener: ((List<PositionEvent>) -> Unit)? = null
    /**
     * Holds the last requested level, so a repeat request with the same level skips the teardown.
     */
    private var accuracyLevel: PositioningAccuracyLevel? = null
    /**
     * Chooses how fixes are timestamped (see toServerTime) and is rewritten on each
     * requestPosition.
     */
    private var forceUpdates = false

    /**
     * The [LocationListener] implementation for the GPS positioning.
     *
     */
    inner class GpsLocationListener : LocationListener {

        override fun onLocationChanged(location: Location) {
            // Single fixes take the list path, so both callbacks build events the same way.
            onLocationChanged(listOf(location))
        }

        override fun onLocationChanged(locations: List<Location>) {
            val positionEvents = locations.map {
                PositionEvent.ofGpsProvider(
                    location = it,
                    timestamp = it.toServerTime(),
                    locationVerifier = locationVerifier
                )
            }
            positionListener?.invoke(positionEvents)
        }
    }

    /**
     * With forceUpdates, the timer comes from the fix's own boot-relative time, so 5_000_000_000
     * ns becomes 5000 ms. Otherwise it is the server clock's current timer at delivery.
     */
    private fun Location.toServerTime() =
        if (forceUpdates)
            serverClock.createTimer(Duration.ofMillis(elapsedRealtimeNanos / 1_000_000))
        else
            serverClock.timer

    /**
     * Only the settings listener is cleared here, and location updates stay registered until
     * awaitPosition runs.
     */
    override fun stop() {
        locationSettingsChangeHandler.clearListener()
    }

    override fun isEnabled(): Boolean {
        return LocationProviderChecker.isProviderUsable(
            LocationManager.GPS_PROVIDER,
            context
        )
    }

    override suspend fun requestPosition(
        accuracyLevel: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit,
        forceUpdates: Boolean
    ): Either<PositionProviderException, Unit> {
        this.forceUpdates = forceUpdates

        // With the same level, updates are requested again with the new listener without removing
        // the old request first. With a new level, the old request is removed before updates
        // restart, and a Left from awaitPosition is returned as is.
        return if (this.accuracyLevel == accuracyLevel) {
            startUpdates(accuracyLevel, listener)
        } else {
            this.accuracyLevel = accuracyLevel
            when (val result = awaitPosition()) {
                is Either.Right -> startUpdates(accuracyLevel, listener)
                is Either.Left -> result
            }
        }
    }

    private suspend fun startUpdates(
        accuracyLevel: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit
    ): Either<PositionProviderException, Unit> {
        return locationManager?.let { locationManager ->
            positionListener = listener
            // requestLocationUpdates without a Looper argument uses the calling thread's Looper,
            // hence the main dispatcher. A zero minimum distance leaves only the interval to limit
            // delivery.
            withContext(dispatcherProvider.mainDispatcher()) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    LocationRequestFactory.getIntervalMillis(accuracyLevel),
                    0F,
                    locationListener
                )
            }
            Either.Right(Unit)
        } ?: Either.Left(
            PositionProviderException(
                "could not create LocationManager",
                null,
                PositionProviderStatus.FAILED
            )
        )
    }

    /**
     * Stops delivery by clearing the callback and removing the listener. It does not wait for a
     * fix and always returns Right.
     */
    override suspend fun awaitPosition(): Either<PositionProviderException, Unit> {
        positionListener = null
        locationManager?.removeUpdates(locationListener)
        return Either.Right(Unit)
    }

    override fun addSettingsListener(function: () -> Unit) {
        locationSettingsChangeHandler.setListener(function)
    }

    override fun addStatusListener(listener: (PositionProviderStatus) -> Unit) {
        locationStatusHandler.setListener(listener)
    }

    override fun hasPermission(): Boolean {
        return locationPermissionChecker.hasAllLocationPermissions()
    }

    /**
     * Only the status listener is cleared here.
     */
    override fun release() {
        locationStatusHandler.clearListener()
    }

}
