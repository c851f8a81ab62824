/*
 * Maps a background high-accuracy strategy name to a fresh AccuracyStrategy that shares the given
 * positionMonitor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal class BackgroundAccuracyStrategyFactory(private val positionMonitor: PositionMonitor) {

    fun create(strategyName: BackgroundHighAccuracyStrategyName): AccuracyStrategy {
        // This when has no else branch, so a new enum value won't compile until it is mapped here;
        // only LIMITED also gets a clock.
        return when (strategyName) {
            BackgroundHighAccuracyStrategyName.LIMITED -> LimitedHighAccuracyStrategy(
                positionMonitor, SystemClock2()
            )

            BackgroundHighAccuracyStrategyName.DISABLED -> DisabledHighAccuracyStrategy(positionMonitor)
            BackgroundHighAccuracyStrategyName.REPEATING -> RepeatingHighAccuracyStrategy(positionMonitor)
        }
    }
}
