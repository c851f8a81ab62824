package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

/**
 * A high accuracy strategy that never requests high accuracy.
 */
internal class DisabledHighAccuracyStrategy(
        positionMonitor: PositionMonitor
) : AccuracyStrategy(positionMonitor) {
    override fun strategyName(): BackgroundHighAccuracyStrategyName =
        BackgroundHighAccuracyStrategyName.DISABLED

    /**
     * Does not call super and only logs, so no high-accuracy request is made here.
     */
    override fun activate() {
        // Never enable the high accuracy
        Log.i(TAG, "will not request high accuracy")
    }

    companion object {
        private const val TAG = "DisabledHighAccuracyStrategy"
    }
}
