package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.google.android.gms.location.LocationRequest

object LocationRequestFactory {
    private fun toLocationPriority(positioningAccuracyLevel: PositioningAccuracyLevel) =
        when (positioningAccuracyLevel) {
            PositioningAccuracyLevel.HIGH -> LocationRequest.PRIORITY_HIGH_ACCURACY
            PositioningAccuracyLevel.BALANCED -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

    /**
     * The same interval goes to the builder and to setMinUpdateIntervalMillis. A minimum distance of 0 means updates
     * are never held back by distance. For example, HIGH asks for updates every 2 s and BALANCED
     * every 15 s.
     */
    fun createLocationRequest(positioningAccuracyLevel: PositioningAccuracyLevel): LocationRequest =
        getIntervalMillis(positioningAccuracyLevel).let {
            LocationRequest
                .Builder(it)
                .setMinUpdateIntervalMillis(it)
                .setMinUpdateDistanceMeters(0.0F)
                .setPriority(toLocationPriority(positioningAccuracyLevel))
                .build()
        }

    fun getIntervalMillis(positioningAccuracyLevel: PositioningAccuracyLevel): Long =
        when (positioningAccuracyLevel) {
            PositioningAccuracyLevel.HIGH -> 2_000L
            PositioningAccuracyLevel.BALANCED -> 15_000L
        }
}
