/*
 * Wraps the Google Play services fused location client so callers can request positions at a given
 * accuracy level and receive them as PositionEvent lists, with failures returned as an Either.Left
 * of PositionProviderException instead of thrown. requestPosition builds a request for the level
 * and removes existing updates only when the level changes. It then creates the client lazily,
 * checks location settings and registers the shared callback on the main looper. The single
 * fusedLocationCallback forwards raw locations to whichever locationListener is current, so when
 * awaitPosition nulls that listener, delivery stops even before removal finishes. Status and
 * settings listeners are delegated to separate handlers.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.PositionTracker.PositionProviderException
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationPositionProvider(
    private val context: Context,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val locationSettingsChecker: LocationSettingsChecker,
    private val locationStatusHandler: LocationStatusHandler,
    private val locationSettingsChangeHandler: LocationSettingsChangeHandler
) : CompositeListener {
    /**
     * Created on first use by ensureClient, so it stays null until a request reaches
     * resumeRequestLocationUpdates; until then awaitPosition has nothing to remove.
     */
    private var fusedClient: FusedLocationProviderClient? = null


    /**
     * Holds the last requested level, which requestPosition compares against to decide whether
     * existing updates must be removed first.
     */
    private var accuracyLevel: PositioningAccuracyLevel? = null

    private var locationListener: ((List<Location>) -> Unit)? = null

    /**
     * One callback object is reused for every registration, so removeLocationUpdates in
     * awaitPosition can unregister it.
     */
    private val fusedLocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            locationListener?.invoke(result.locations)
        }
    }

    override suspend fun requestPosition(
        accuracyLevel: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit,
        useLocationTime: Boolean
    ): arrow.core.Either<PositionProviderException, Unit> {
        Log.d(TAG, "restartPositionRequests() accuracyLevel=$accuracyLevel")
        val locationRequest = LocationRequestFactory.createLocationRequest(accuracyLevel)

        // For the same level as before, removal is skipped and updates are registered again with
        // the new listener, which replaces locationListener.
        if (this@LocationPositionProvider.accuracyLevel == accuracyLevel) {
            Log.d(TAG, "restartPositionRequests() accuracyLevel=$accuracyLevel is already running")
            return resumeRequestLocationUpdates(locationRequest, listener, useLocationTime)
        }

        // The level is stored before the removal, so a failed stop still leaves the new level
        // recorded.
        this@LocationPositionProvider.accuracyLevel = accuracyLevel

        val stopResult = awaitPosition()
        if (stopResult is arrow.core.Either.Left)
            return arrow.core.Either.Left(stopResult.value)

        return resumeRequestLocationUpdates(locationRequest, listener, useLocationTime)
    }

    override suspend fun awaitPosition(): arrow.core.Either<PositionProviderException, Unit> {
        // Cleared first so that batches arriving before removal completes are dropped by the
        // callback.
        locationListener = null

        // With no client the chain yields null, which is not a Left, so the method returns Right.
        val removeResult = this@LocationPositionProvider.fusedClient
            ?.removeLocationUpdates(fusedLocationCallback)
            ?.awaitTask()
        if (removeResult is arrow.core.Either.Left) {
            val ex = removeResult.value
            return arrow.core.Either.Left(
                PositionProviderException(
                    ex.message,
                    ex,
                    PositionProviderStatus.FAILED,
                ),
            )
        }

        return arrow.core.Either.Right(Unit)
    }

    override fun hasPermission(): Boolean =
        locationPermissionChecker.hasAllLocationPermissions()
    override fun isEnabled(): Boolean =
        LocationProviderChecker.isProviderUsable(
            LocationManager.NETWORK_PROVIDER,
            context
        )

    private fun ensureClient(): arrow.core.Either<PositionProviderException, Unit> {
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
        }
        return arrow.core.Either.Right(Unit)
    }

    private suspend fun resumeRequestLocationUpdates(
        locationRequest: LocationRequest,
        listener: (List<PositionEvent>) -> Unit,
        useLocationTime: Boolean,

        ): arrow.core.Either<PositionProviderException, Unit> {
        val result = ensureClient()
        if (result is arrow.core.Either.Left)
            return arrow.core.Either.Left(result.value)

        // A settings failure is returned as it is; updates are only requested once the settings
        // pass.
        val settingsResult = locationSettingsChecker.checkLocationSettings(locationRequest)
        if (settingsResult is arrow.core.Either.Left) {
            return arrow.core.Either.Left(settingsResult.value)
        }

        return requestLocationUpdates(locationRequest, listener, useLocationTime)
    }

    private suspend fun requestLocationUpdates(
        locationRequest: LocationRequest,
        listener: (List<PositionEvent>) -> Unit,
        useLocationTime: Boolean
    ): arrow.core.Either<PositionProviderException, Unit> {
        // Read into a local because fusedClient is a mutable property and cannot be smart-cast.
        val checkedFusedClient = fusedClient
            ?: return arrow.core.Either.Left(
                PositionProviderException(
                    "fusedLocationProviderClient is null",
                    null,
                    PositionProviderStatus.FAILED,
                )
            )

        // Set before registration so the first callback already has a listener; each raw location
        // becomes a GPS-sourced PositionEvent timestamped according to useLocationTime.
        this@LocationPositionProvider.locationListener = { locations ->
            listener.invoke(
                locations.map { location ->
                    PositionEvent.ofGpsProvider(
                        location,
                        location.makeSourcedInstant(useLocationTime),
                        locationVerifier,
                    )
                },
            )
        }

        // Callbacks are delivered on the main looper, so the listener runs on the main thread.
        val task = checkedFusedClient.requestLocationUpdates(
            locationRequest, fusedLocationCallback, Looper.getMainLooper()
        )
        return when (val taskResult = task.awaitTask()) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(Unit)
            is arrow.core.Either.Left -> {
                val ex = taskResult.value
                arrow.core.Either.Left(
                    PositionProviderException(
                        ex.message,
                        ex,
                        PositionProviderStatus.FAILED,
                    ),
                )
            }
        }
    }

    /**
     * With useLocationTime, the fix's elapsed-realtime nanoseconds are converted to whole
     * milliseconds and passed to createTimer, e.g. 3_500_000_000 ns gives 3500 ms; otherwise the
     * clock's current timer is used.
     */
    private fun Location.makeSourcedInstant(useLocationTime: Boolean): SourcedInstant {
        if (useLocationTime) {
            return serverClock.createTimer(Duration.ofMillis(elapsedRealtimeNanos / 1_000_000))
        }

        return serverClock.timer
    }

    override fun addStatusListener(listener: (PositionProviderStatus) -> Unit) {
        locationStatusHandler.setListener(listener)
    }

    override fun addSettingsListener(function: () -> Unit) {
        locationSettingsChangeHandler.setListener(function)
    }

    /**
     * stop only detaches the settings listener and release only the status listener; neither
     * removes location updates, which awaitPosition does.
     */
    override fun stop() {
        locationSettingsChangeHandler.clearListener()
    }

    override fun release() {
        locationStatusHandler.clearListener()
    }

    companion object {
        private val TAG: String = LocationPositionProvider::class.java.simpleName
    }
}
