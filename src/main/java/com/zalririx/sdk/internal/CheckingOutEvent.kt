package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.EnumSet

/**
 * Journey state "CHECKING_OUT" (value 13) that carries the reasons for the check-out and reports
 * them to the listener.
 */
internal class CheckingOutEvent(private val reasons: Set<JourneyTracking.CheckingOutReason>) : BaseJourneyState(),
    KeySetProvider {
    override val name: String = "CHECKING_OUT"

    override val value: Int = 13

    override fun getKeys(): Set<JourneyTracking.CheckingOutReason> {
        // Returns the set it was built with, so callers see that instance.
        return reasons
    }

    override fun onContextChanged(journeyContext: TrackingController) {
        // EnumSet.copyOf cannot infer the enum type of an empty collection
        journeyContext.journeyListener?.onCheckingOut(
            if (getKeys().isEmpty()) EnumSet.noneOf(JourneyTracking.CheckingOutReason::class.java)
            else EnumSet.copyOf(getKeys())
        )
    }

    /**
     * Base operations run first. Positions keep coming while checking out; station scanning stops.
     */
    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.registerPositionMonitor()
        postStateOperations.unregisterStationProvider()
    }
}
