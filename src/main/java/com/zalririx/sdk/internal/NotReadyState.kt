/*
 * Journey state with name NOT_READY and value 2. It carries the set of reasons why tracking is not
 * ready and hands that set to the listener. On flush it starts position and station monitoring
 * unless the client is expired.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.EnumSet

internal class NotReadyState(reasons: EnumSet<JourneyTracking.NotReadyReason>) : BaseJourneyState(), FlagSetSource {

    override val value = 2

    override val name = "NOT_READY"

    private var reasons = reasons
    override fun getFlags(): EnumSet<JourneyTracking.NotReadyReason> = reasons

    fun setReasons(value: EnumSet<JourneyTracking.NotReadyReason>) {
        reasons = value
    }

    /**
     * getFlags returns the live set, which setReasons can replace, while this returns an
     * independent copy.
     */
    fun copyFlags(): EnumSet<JourneyTracking.NotReadyReason> = EnumSet.copyOf(reasons)

    override fun onContextChanged(journeyContext: TrackingController) {
        journeyContext.journeyListener?.onNotReady(flags)
    }

    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        if (flags.contains(JourneyTracking.NotReadyReason.EXPIRED_CLIENT).not()) {
            postStateOperations.ensureLatestCompatibility(flags)
            postStateOperations.registerPositionMonitor()
            postStateOperations.registerStationProvider()
        }
    }
}
