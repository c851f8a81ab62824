package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.CheckInStationSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically, so the JSON carries a class discriminator ("type" by default) set to
 * the SerialName values "beacon" or "position"; renaming them changes the wire format.
 */
@Serializable
sealed class CheckInStationSourceRest {
    /**
     * Check-in station source of type [Beacon]
     *
     * @property timestamp Timestamp at which the beacon was seen
     * @property uuid Unique ID of the beacon
     * @property major Major of the beacon
     * @property minor Minor of the beacon
     */
    @Serializable
    @SerialName("beacon")
    data class Beacon(
        @Serializable(InstantSerializer::class) val timestamp: Instant,
        val uuid: String,
        val major: Int,
        val minor: Int
    ) : CheckInStationSourceRest()

    /**
     * Check-in station source of type [Position]
     *
     * @property timestamp Timestamp of the [position]
     * @property position Geo-position of the check-in station source
     * @property accuracy Accuracy value of the [position]
     */
    @Serializable
    @SerialName("position")
    data class Position(
        @Serializable(InstantSerializer::class) val timestamp: Instant,
        val position: GeoJsonPoint,
        val accuracy: Float
    ) : CheckInStationSourceRest()

    companion object {
        /**
         * The when has no else branch, so a new CheckInStationSource subtype stops compilation
         * here until it is mapped. Beacon identifiers are flattened from the nested domain beacon
         * into top-level uuid, major and minor fields.
         */
        internal fun fromDomain(domain: CheckInStationSource) = when (domain) {
            is CheckInStationSource.Beacon -> Beacon(
                timestamp = domain.timestamp,
                uuid = domain.beacon.uuid,
                major = domain.beacon.major,
                minor = domain.beacon.minor
            )
            is CheckInStationSource.Position -> Position(
                timestamp = domain.timestamp,
                position = domain.position,
                accuracy = domain.accuracy
            )
        }
    }
}
