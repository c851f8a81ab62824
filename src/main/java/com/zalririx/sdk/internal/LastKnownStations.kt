/*
 * Holds the latest stations by position and by beacon; empty when both are null.
 */
package com.zalririx.sdk.internal

internal data class LastKnownStations(
    var byPosition: TimedStationsWithPosition?,
    var byBeacon: TimedStationsWithBeacon?,
) {
    fun isEmpty() = byPosition == null && byBeacon == null
}
