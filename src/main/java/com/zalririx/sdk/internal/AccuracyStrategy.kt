/*
 * Defines the base for strategies that, once activated, act on a shared PositionMonitor, and
 * supplies one common test for leaving the current accuracy level.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

/**
 * Base class for strategies that act on the [PositionMonitor] once activated.
 */
internal abstract class AccuracyStrategy(
    protected val positionMonitor: PositionMonitor
) {
    /**
     * Activates the strategy.
     */
    abstract fun activate()
    /**
     * Returns true only if the level is not HIGH, switching is allowed, and the fix's accuracy
     * value exceeds the threshold, e.g. 1200 at a non-HIGH level beats 1000 and yields true.
     */
    fun shouldSwitch(
        currentAccuracyLevel: PositioningAccuracyLevel,
        position: PositionEvent,
        allowSwitch: Boolean
    ): Boolean =
        currentAccuracyLevel != PositioningAccuracyLevel.HIGH &&
                allowSwitch && position.accuracy > accuracyThreshold(
                    currentAccuracyLevel
                )

    private fun accuracyThreshold(level: PositioningAccuracyLevel): Float {
        return when (level) {
            PositioningAccuracyLevel.HIGH -> 200f
            else -> 1000f
        }
    }

    abstract fun strategyName(): BackgroundHighAccuracyStrategyName
}
