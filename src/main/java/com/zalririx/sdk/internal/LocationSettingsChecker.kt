/*
 * Checks the device location settings against a LocationRequest and returns an Either, with a
 * PositionProviderException on the left. checkLocationSettings first creates the settings client
 * if needed, then fails early with NO_PERMISSION when permissions are missing, and otherwise
 * awaits the settings task. A failed task is mapped to a PositionProviderStatus, taken from the
 * exception type or from its status code, plus a readable status message.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.PositionTracker.PositionProviderException
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient

/**
 * Checks whether current location settings are compatible with the requirements for the app.
 */
class LocationSettingsChecker(
    private val locationPermissionChecker: LocationPermissionChecker,
    private val context: Context,
) {
    /**
     * Created on first use by ensureSettingsClient and reused by later checks.
     */
    private var settingsClient: SettingsClient? = null

    internal suspend fun checkLocationSettings(
        locationRequest: LocationRequest,
    ): arrow.core.Either<PositionProviderException, LocationSettingsResponse> {
        ensureSettingsClient()
        // The permission check runs before any request is built, so no settings call is made
        // without permissions.
        if (!locationPermissionChecker.hasAllLocationPermissions()) {
            return arrow.core.Either.Left(
                PositionProviderException(
                    "Missing location permissions",
                    null,
                    PositionProviderStatus.NO_PERMISSION,
                ),
            )
        }

        val settingsRequest =
            LocationSettingsRequest
                .Builder()
                .addLocationRequest(locationRequest)
                .build()

        // A missing client, task or task result all end in the same failure
        val taskResult = settingsClient?.checkLocationSettings(settingsRequest)?.awaitTask() ?: return arrow.core.Either.Left(
            PositionProviderException("settingsClient is null", null, null),
        )
        // The branches read awaitTask as giving Right with the settings response on success and
        // Left with the thrown exception on failure.
        return when (taskResult) {
            is arrow.core.Either.Right ->
                arrow.core.Either.Right(taskResult.value)
            is arrow.core.Either.Left -> {
                val exception = taskResult.value
                val positionException =
                    if (exception is ResolvableApiException) {
                        PositionProviderException(
                            null,
                            exception,
                            PositionProviderStatus.RESOLUTION_REQUIRED,
                        )
                    } else {
                        // An exception that is not an ApiException has no status code, which gives
                        // a null status and the message "No status code". A RESOLUTION_REQUIRED
                        // code without a resolvable exception still maps to RESOLUTION_REQUIRED,
                        // and any code other than the two listed maps to a null status.
                        val apiException = exception as? ApiException
                        val statusCode = apiException?.statusCode
                        val positionProviderStatus =
                            when (statusCode) {
                                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> PositionProviderStatus.RESOLUTION_REQUIRED
                                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE
                                else -> null
                            }
                        PositionProviderException(
                            statusMessage(statusCode),
                            exception,
                            positionProviderStatus,
                        )
                    }
                arrow.core.Either.Left(positionException)
            }
        }
    }

    /**
     * Turns a status code into its CommonStatusCodes name, or into "No status code" when the code
     * is null.
     */
    private fun statusMessage(statusCode: Int?) = statusCode?.let { CommonStatusCodes.getStatusCodeString(statusCode) } ?: "No status code"

    private fun ensureSettingsClient() {
        // Only the first call creates the client; later calls keep the existing one.
        if (settingsClient == null) {
            settingsClient = LocationServices.getSettingsClient(context)
        }
    }
}
