/*
 * Pairs a station list with an Instant; hasNoStations is true when the list is empty.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

internal data class TimedStations(
    val date: Instant,
    val stations: List<Station>
) {

    fun hasNoStations() = stations.isEmpty()
}
