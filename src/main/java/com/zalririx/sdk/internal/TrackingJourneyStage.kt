/*
 * Journey state for the tracking stage, with name "TRACKING" and value 7. Binding a controller
 * caches its tracker. After the base post-state operations run, position monitoring is registered
 * and the station provider is unregistered. On a context change, the controller's listener, if
 * any, is notified with the current tracker.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker

internal class TrackingJourneyStage: BaseJourneyState(), Marker {
    override val name: String = "TRACKING"

    override val value: Int = 7

    /**
     * Assigned only in bindContext, so reading it before a controller is bound throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var _tracker: Tracker
    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.registerPositionMonitor()
        postStateOperations.unregisterStationProvider()
    }

    override fun bindContext(journeyContext: TrackingController) {
        super.bindContext(journeyContext)
        _tracker = journeyContext.tracker
    }


    override fun onContextChanged(journeyContext: TrackingController) {
        val listener: JourneyTracking.Listener? = journeyContext.journeyListener
        listener?.onTracking(journeyContext.tracker)
    }
}
