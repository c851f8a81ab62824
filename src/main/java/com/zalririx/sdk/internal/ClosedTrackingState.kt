package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

class ClosedTrackingState(
    override val trackerId: TrackerId,
    override val closingSource: JourneyTracking.ClosingSource
) : BaseJourneyState(), TrackerInfo {

    override val name = "CLOSED"

    override val value = 19

    /**
     * Reports the tracker and the closing source to the journey listener. Nothing happens when no
     * listener is set.
     */
    override fun onContextChanged(journeyContext: JourneyContext) {
        journeyContext.journeyListener?.onClosed(trackerId, closingSource)
    }

    /**
     * The base operations are flushed first. Then tracking, scanning and monitoring are all
     * stopped for the closed journey.
     */
    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.apply {
            stopTracking()
            stopScanning()
            stopMonitoring()
        }
    }

}
