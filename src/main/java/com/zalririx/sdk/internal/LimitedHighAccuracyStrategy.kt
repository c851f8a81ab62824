/*
 * Accuracy strategy that raises the position monitor to HIGH accuracy on activation. It skips the
 * request when the previous one was less than 10 minutes earlier by the device clock.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

/**
 * Requests HIGH position accuracy at most once per 10 minutes; requests in between are paused.
 */
internal class LimitedHighAccuracyStrategy(
    positionMonitor: PositionMonitor, private val deviceClock: Clock
) : AccuracyStrategy(positionMonitor) {
    private var lastRequestTime: Instant? = null
    override fun activate() {
        // This is null on the first call, so the first activation always requests. For example, a
        // request 9 minutes ago gives 540000 ms, which is below the limit, so the method returns
        // early and lastRequestTime stays as it was.
        lastRequestTime?.durationTo(deviceClock.now())?.toMillis()?.let {
            // 10 minutes
            if (it < 600000L) {
                Log.i(TAG, "HIGH accuracy requests paused")
                return
            }
        }
        Log.i(TAG, "will request HIGH accuracy")
        positionMonitor.setAccuracyLevel(PositioningAccuracyLevel.HIGH)
        positionMonitor.startWithHighestAccuracyRequestedByListeners(30000)
        // Recorded only after an actual request, so paused activations do not extend the 10-minute
        // window.
        lastRequestTime = deviceClock.now()
    }

    override fun strategyName(): BackgroundHighAccuracyStrategyName {
        return BackgroundHighAccuracyStrategyName.LIMITED
    }

    companion object {
        private const val TAG = "LimitedHighAccuracyStrategy"
    }
}
