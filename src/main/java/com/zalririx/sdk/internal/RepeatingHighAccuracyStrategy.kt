/*
 * Accuracy strategy that, when activated, logs the request, sets the position monitor to HIGH
 * accuracy and then starts it with the value 60000L. It reports itself as the REPEATING background
 * strategy.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal class RepeatingHighAccuracyStrategy(positionMonitor: PositionMonitor):
    AccuracyStrategy(positionMonitor)
{
    override fun activate() {
        Log.i("RepeatingHighAccuracyStrategy", "will request HIGH accuracy")
        positionMonitor.setAccuracyLevel(PositioningAccuracyLevel.HIGH)
        positionMonitor.startWithHighestAccuracyRequestedByListeners(60000L)
    }

    override fun strategyName(): BackgroundHighAccuracyStrategyName = BackgroundHighAccuracyStrategyName.REPEATING

    companion object
}
