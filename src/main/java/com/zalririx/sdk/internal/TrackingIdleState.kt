/*
 * Journey state for idle tracking that carries the idle reasons and, when flushed, schedules a
 * checkout task after the tracker's idle timeout. bindContext must run before
 * flushPostStateOperations for the tracker's own timeout to apply; otherwise tracker is still null
 * and the fallback is used.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import java.util.EnumSet

internal class TrackingIdleState(private var reasons: EnumSet<JourneyTracking.TrackingIdleReason>) : BaseJourneyState(), SupportedFeatures {

    @JvmField
    var tracker: Tracker? = null

    override fun bindContext(journeyContext: TrackingController) {
        super.bindContext(journeyContext)
        this.tracker = journeyContext.tracker
    }

    /**
     * After the station provider is unregistered, the checkout task is removed and then scheduled
     * again with the resolved duration.
     */
    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.unregisterStationProvider()
        postStateOperations.removeCheckoutTrackerTask2()

        postStateOperations.scheduleCheckoutTrackerTask2(resolveIdleDuration())
    }

    // Falls back to 180 seconds when the tracker gives no idle timeout
    private fun resolveIdleDuration(): com.zalririx.sdk.api.domains.Duration {
        // A tracker that is not a Tracker2 makes this cast throw; a null tracker uses the
        // fallback.
        return (tracker as Tracker2?)?.getTrackingIdleTimer() ?: com.zalririx.sdk.api.domains.Duration.ofMillis(180_000)
    }

	override fun getFlags(): EnumSet<JourneyTracking.TrackingIdleReason> = reasons

    /**
     * Reports the same reason set to the journey listener, when one is present, and to the idle
     * monitor.
     */
    override fun onContextChanged(journeyContext: TrackingController) {
        journeyContext.journeyListener?.onTrackingIdle(journeyContext.tracker, flags)
		journeyContext.trackingIdleMonitor.onEnumSet(flags)
    }

	override val value: Int
		get() = 11

    override val name: String
		get() = "TRACKING_IDLE"
}
