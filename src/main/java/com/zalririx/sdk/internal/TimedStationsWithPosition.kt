/*
 * Immutable snapshot pairing a stations list with the instant, position and accuracy it belongs
 * to.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

internal data class TimedStationsWithPosition(
    val date: Instant,
    val stations: List<Station>,
    val position: GeoJsonPoint,
    val accuracy: Float,
)
