/*
 * The journey state named SYNC, with value 1. Entering it calls onSync on the controller's
 * journeyListener when one is set. Flushing post-state operations runs the base flush first, then
 * unregisters six monitors and providers.
 */
package com.zalririx.sdk.internal

internal class SyncTrackingState : BaseJourneyState() {

    override val name: String = "SYNC"
    override val value: Int = 1

    override fun onContextChanged(journeyContext: TrackingController) {
        journeyContext.journeyListener?.onSync()
    }

    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        this.postStateOperations.unregisterPositionMonitor()
        this.postStateOperations.unregisterStationProvider()
        this.postStateOperations.unregisterPowerMonitor()
        this.postStateOperations.unregisterLifeCycleMonitor()
        this.postStateOperations.unregisterConnectivityMonitor()
        this.postStateOperations.unregisterClockInfoMonitor()
    }
}
