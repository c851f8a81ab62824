package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import n2.a_2

internal class TrackerNotReadyResolver(
    private val trackerHttpAdapter: TrackingHttpApi,
    private val eventsHttpAdapter: TrackerRepository,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val sdkScope: CoroutineScope,
) {
    /**
     * Every invocation launches a new coroutine on sdkScope. The callback runs there, not on the
     * caller's thread, and gets true only for a c_2 outcome of loadTracker.
     */
    private fun closeTrackingCallback(): ((Boolean) -> Unit) -> Unit = { callback ->
        sdkScope.launch {
            val trackPrereqResult = createTracker()
            val closeResult = when (trackPrereqResult) {
                is a_2.c_2 ->
                    eventsHttpAdapter.loadTracker(trackPrereqResult.c()).also {
                            trackResult ->
                        if (trackResult.b()) {
                            // Ownership is rechecked only when the loaded result reports b() as
                            // true.
                            trackerActiveMonitor.verifyTrackerOwnership()
                        }
                    }
                is a_2.b_2 -> trackPrereqResult
            }
            when (closeResult) {
                is a_2.c_2 -> {
                    closeResult.c()
                    callback(true)
                }
                is a_2.b_2 -> {
                    closeResult.c()
                    callback(false)
                }
            }
        }
    }

    private suspend fun createTracker(): a_2<TrackerId> =
        await(
            trackerHttpAdapter
        ).let { trackerPrepResult ->
            when (trackerPrepResult) {
                is a_2.c_2 -> a_2.c_2(
                    TrackerId.create(trackerPrepResult.c().id)
                )
                is a_2.b_2 -> trackerPrepResult
            }
        }

    /**
     * Only TRACKING_ELSEWHERE yields a resolution, so other reasons, and an empty set, give no
     * entries.
     */
    fun notReadyResolutions(reasons: Set<JourneyTracking.NotReadyReason>): List<NotReadyResolution> =
        reasons.mapNotNull { reason->
            when (reason) {
                JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE -> CloseTrackerResolution(
                    block = closeTrackingCallback()
                )
                else -> null
            }
        }

    private class CloseTrackerResolution(
        private val block: ((Boolean) -> Unit) -> Unit
    ) : NotReadyResolution.CloseTracker() {
        override fun invoke(callback: ((Boolean) -> Unit)?) {
            // Without a caller callback the result is ignored
            block(callback ?: { _: Boolean -> })
        }
    }
}
