/*
 * Models a geo-located tracking event that holds its coordinates as a GeoJSON point, along with
 * accuracy, altitude and provider, serialized under the "position" tag. Instances are built from
 * an Android Location through ofGpsProvider, which asks the LocationVerifier for the provider and
 * reads vertical accuracy only on API 26 and later. normalize() derives a provider-free copy that
 * keeps the source and timestamps and replaces the provider with a simulated flag and a false
 * producedByAccessory. Latitude and longitude are read in the point's [longitude, latitude] order,
 * and distanceBetween passes them to the platform distance calculation.
 */
package com.zalririx.sdk.internal.domains.events

import android.location.Location
import android.os.Build
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.LocationProviderAdapter
import com.zalririx.sdk.internal.LocationVerifier
import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represent an event with a geo-position
 */
@Serializable
@SerialName("position")
class PositionEvent : TrackingEvent {
    @Contextual
    @SerialName("position")
    val position: GeoJsonPoint

    @SerialName("provider")
    val provider: @Serializable(with = LocationProviderAdapter::class) LocationProvider?

    @SerialName("accuracy")
    val accuracy: Float

    @SerialName("altitude")
    val altitude: Double?

    @SerialName("altitudeAccuracy")
    val altitudeAccuracy: Float?

    @SerialName("simulated")
    val simulated: Boolean?

    @SerialName("producedByAccessory")
    val producedByAccessory: Boolean?

    constructor(
        position: GeoJsonPoint,
        provider: LocationProvider?,
        accuracy: Float,
        altitude: Double?,
        altitudeAccuracy: Float?,
        timestamp: SourcedInstant
    ) : super(TrackingEventSource.APP, timestamp) {
        this.position = position
        this.provider = provider
        this.accuracy = accuracy
        this.altitude = altitude
        this.altitudeAccuracy = altitudeAccuracy
        // Raw events leave simulated and producedByAccessory null, and only the normalized copy
        // fills them in.
        simulated = null
        producedByAccessory = null
    }

    private constructor(position: PositionEvent) : super(
        position.source,
        position.timestamp,
        position.clockSource,
        position.deviceTimestamp
    ) {
        this.position = position.position
        accuracy = position.accuracy
        altitude = position.altitude
        altitudeAccuracy = position.altitudeAccuracy
        provider = null
        // Computed from the source's provider before that provider is dropped, so a MOCK provider
        // maps to true and any other value, including null, maps to false.
        simulated = LocationProvider.MOCK == position.provider
        producedByAccessory = false
    }

    // GeoJSON coordinates are ordered [longitude, latitude]
    val latitude: Double
        get() = position.coordinates()[1]

    val longitude: Double
        get() = position.coordinates()[0]

    fun distanceBetween(endPoint: PositionEvent): Float {
        // Location.distanceBetween writes the distance in meters into results[0], so a one-element
        // array is enough.
        val results = FloatArray(1)
        Location.distanceBetween(latitude, longitude, endPoint.latitude, endPoint.longitude, results)
        return results[0]
    }

    /**
     * Reads the provider field, so on a normalized copy, whose provider is null, this is false;
     * check simulated there instead.
     */
    val isLocationMocked: Boolean
        get() = provider == LocationProvider.MOCK

    /**
     * This method creates a normalized copy of this, without the provider.
     *
     * @return a copy whose [simulated] tells whether the provider was [LocationProvider.MOCK] and whose
     * [producedByAccessory] is false.
     */
    fun normalize(): PositionEvent {
        return PositionEvent(this)
    }

    companion object {
        @JvmStatic
        fun ofGpsProvider(
            location: Location,
            timestamp: SourcedInstant,
            locationVerifier: LocationVerifier
        ): PositionEvent =

            PositionEvent(
                position = GeoJsonPoint.create(location.longitude, location.latitude),
                provider = locationVerifier.getLocationProvider(location),
                accuracy = location.accuracy,
                altitude = location.altitude,
                altitudeAccuracy =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.verticalAccuracyMeters else null,
                timestamp = timestamp
            )
    }
}
