/*
 * Journey state reporting value 17 and name "CLOSING"; entering it tells the journey listener
 * about closing, and its flush also unregisters the position monitor and station provider.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking

internal class ClosingJourneyState : BaseJourneyState() {
    override val value: Int get() = 17
    override val name: String get() = "CLOSING"

    override fun onContextChanged(journeyContext: TrackingController) {
        journeyContext.journeyListener?.onClosing()
    }

    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.unregisterPositionMonitor()
        postStateOperations.unregisterStationProvider()
    }
}
