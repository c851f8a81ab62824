/*
 * Maps not-ready reasons to resolutions a caller can invoke. Only TRACKING_ELSEWHERE produces one:
 * a close-tracker action. When invoked, it creates a tracker through the HTTP API and loads it
 * into the repository. It then rechecks ownership and reports a boolean through the callback. A
 * Left from any step ends the chain and reports false.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import arrow.core.Either
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

internal class TrackerNotReadyResolver(
    private val trackerHttpAdapter: TrackingHttpApi,
    private val eventsHttpAdapter: TrackerRepository,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val sdkScope: CoroutineScope,
) {
    /**
     * Every invocation launches a new coroutine on sdkScope. The callback runs there, not on the
     * caller's thread, and gets true only for a Right outcome of loadTracker.
     */
    private fun closeTrackingCallback(): ((Boolean) -> Unit) -> Unit = { callback ->
        sdkScope.launch {
            // Suspends until the callback-based HTTP call completes.
            val trackPrereqResult = createTracker()
            // A Left from creation skips loadTracker and is carried on unchanged. A Right passes
            // the new id to loadTracker, whose result becomes the close result.
            val closeResult = when (trackPrereqResult) {
                is Either.Right ->
                    eventsHttpAdapter.loadTracker(trackPrereqResult.value).also {
                            trackResult ->
                        if (trackResult.isRight()) {
                            // Ownership is rechecked only when the loaded result is a Right.
                            trackerActiveMonitor.verifyTrackerOwnership()
                        }
                    }
                is Either.Left -> trackPrereqResult
            }
            when (closeResult) {
                is Either.Right -> {
                    closeResult.value
                    callback(true)
                }
                is Either.Left -> {
                    closeResult.value
                    callback(false)
                }
            }
        }
    }

    /**
     * CallbackAwaiter.await turns the adapter's callback into a suspended Either. A Right
     * response's id is wrapped as a TrackerId, and a Left is returned as is.
     */
    private suspend fun createTracker(): Either<ErrorResponseInternal, TrackerId> =
        CallbackAwaiter.await(
            trackerHttpAdapter
        ).let { trackerPrepResult ->
            when (trackerPrepResult) {
                is Either.Right -> Either.Right(
                    TrackerId.create(trackerPrepResult.value.id)
                )
                is Either.Left -> trackerPrepResult
            }
        }

    /**
     * Each call builds fresh resolutions, and nothing is launched until one is invoked. For
     * example, a set holding TRACKING_ELSEWHERE and one other reason yields a list of one
     * CloseTrackerResolution. An empty set yields an empty list.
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

    /**
     * Adapts the launch block to the public CloseTracker type.
     */
    private class CloseTrackerResolution(
        private val block: ((Boolean) -> Unit) -> Unit
    ) : NotReadyResolution.CloseTracker() {
        override fun invoke(callback: ((Boolean) -> Unit)?) {
            // Without a caller callback the result is ignored
            block(callback ?: { _: Boolean -> })
        }
    }
}
