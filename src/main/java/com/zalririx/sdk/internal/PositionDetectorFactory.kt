/*
 * Builds the PositionListener for a provider strategy: MIXED gets a FusedPositionFallback wired
 * with the current sink, detector, clock and scope, and every other strategy gets a no-op
 * listener. The sink is read at creation time, so setSink must run first for a detector to receive
 * it.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

class PositionDetectorFactory(
    private val positionStuckDetector: PositionAccuracyDegradationDetector,
    private val serverClock: ServerClock,
    private val sdkScope: CoroutineScope
) {
    private var sink: TrackingEventSink? = null

    fun createDetector(
        strategy: PositionProviderStrategy,
    ): PositionListener {
        return when (strategy) {
            PositionProviderStrategy.MIXED -> FusedPositionFallback(
                sink,
                positionStuckDetector,
                serverClock,
               sdkScope
            )

            else -> NoopPositionProviderListener()
        }
    }

    fun setSink(sink: TrackingEventSink?) {
        this.sink = sink
    }
}
