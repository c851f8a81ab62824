package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

internal class ClosedTrackingState(
    private val trackerId: TrackerId,
    private val closingSource: JourneyTracking.ClosingSource
) : BaseJourneyState(), TrackerInfo {

    override val name = "CLOSED"

    override val value = 19

    override fun getTrackerId(): TrackerId = trackerId

    override fun closingSource(): JourneyTracking.ClosingSource = closingSource

    /**
     * Reports the tracker and the closing source to the journey listener. Nothing happens when no
     * listener is set.
     */
    override fun onContextChanged(journeyContext: TrackingController) {
        journeyContext.journeyListener?.onClosed(trackerId, closingSource)
    }

    /**
     * The base operations are flushed first. Then tracking and scanning stop for the closed
     * journey, and readiness is evaluated for the next one.
     */
    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.apply {
            unregisterPositionMonitor()
            unregisterStationProvider()
            evaluateReadiness()
        }
    }

}
