package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal data class TimedStations(
    val date: Instant,
    val stations: List<NearbyStation>
) {

    /**
     * True for an empty list regardless of the date.
     */
    fun hasNoStations() = stations.isEmpty()
}
