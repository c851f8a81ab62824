/*
 * Journey state used once a non-empty list of stations is known. Entering it reports those
 * stations to the listener. Flushing its post-state operations first runs the base flush, then
 * passes an empty set of not-ready reasons, and then registers the position monitor and the
 * station provider.
 */
package com.zalririx.sdk.internal

import arrow.core.NonEmptyList
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.EnumSet

internal class ReadyState(
    val stations: NonEmptyList<Station>,
) : BaseJourneyState() {
    override val name = "READY"
    override val value = 2 + 1

    override fun onContextChanged(journeyContext: TrackingController) {
        journeyContext.journeyListener?.onReady(stations)
    }

    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.ensureLatestCompatibility(EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java))
        postStateOperations.registerPositionMonitor()
        postStateOperations.registerStationProvider()
    }
}
