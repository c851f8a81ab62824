/*
 * Holds one timed stop of a journey as decoded by kotlinx.serialization and exposes it through
 * TimedStation, with all four time fields read via InstantSerializer2.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.TimedStation
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key is required: a missing arriveAt fails decoding, while an
 * explicit null is accepted.
 */
@Keep
@Serializable
internal data class TimedStationRest(
    @Keep
    override val stationId: String,
    @Keep
    override val stationName: String,
    @Keep
    @Serializable(with = InstantSerializer2::class)
    override val arriveAt: Instant?,
    @Keep
    @Serializable(with = InstantSerializer2::class)
    override val departAt: Instant?,
    @Keep
    override val location: GeoJsonPoint?,
    @Keep
    @Serializable(with = InstantSerializer2::class)
    override val scheduledArriveAt: Instant?,
    @Keep
    @Serializable(with = InstantSerializer2::class)
    override val scheduledDepartAt: Instant?
) : TimedStation {
}
