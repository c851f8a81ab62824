package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.Tracker
import java.util.EnumSet

class TrackingIdleState(private var reasons: EnumSet<TrackerReason>) : BaseJourneyState(), SupportedFeatures {

    @JvmField
    var tracker: Tracker? = null

    override fun bindContext(journeyContext: JourneyContext) {
        super.bindContext(journeyContext)
        this.tracker = journeyContext.tracker
    }

    /**
     * Monitoring and scheduled work are stopped first, so the idle timeout replaces them rather
     * than running beside them.
     */
    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.stopMonitoring()
        postStateOperations.stopScheduledWork()

        postStateOperations.scheduleIdleTimeout(resolveIdleDuration())
    }

    // Falls back to 180 seconds when the tracker gives no idle timeout
    private fun resolveIdleDuration(): com.zalririx.sdk.api.domains.Duration {
        // A tracker that is not a TrackerImpl makes this cast throw; a null tracker uses the
        // fallback.
        return (tracker as TrackerImpl?)?.idleTimeout() ?: com.zalririx.sdk.api.domains.Duration.ofMillis(180_000)
    }

	override val flags: EnumSet<*>
		get() = reasons

    /**
     * The journey listener, if set, is told before the idle monitor, and both get the same
     * reasons.
     */
    override fun onContextChanged(journeyContext: JourneyContext) {
        journeyContext.journeyListener?.onTrackingIdle(journeyContext.tracker, flags)
		journeyContext.trackingIdleMonitor.onTrackingIdle(flags)
    }

	override val value: Int
		get() = 11

    override val name: String
		get() = "TRACKING_IDLE"
}
