package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.abs

/**
 * This class is only responsible for limiting the position data based on movement
 *  and not lowering the frequency of the positions reported by the platform.
 */
internal class PositionThrottle {
    private var lastPosition: PositionEvent? = null

    /**
     * Returns true if the given position should be used; it is then remembered
     * as the last accepted position.
     */
    @SuppressWarnings("MagicNumber")
    fun acceptIfMovedEnough(position: PositionEvent): Boolean {
        val lastPos = lastPosition
        // Both conditions must hold: a distance of at least 2 and at least 10 s since the last
        // accepted position. For example, 5 after 8 s is rejected, while 3 after 12 s is accepted.
        val isMovingFastOrThereIsNoLastPosition =
            lastPos == null ||
                (
                    lastPos.distanceBetween(position) >= 2f &&
                        timeBetweenMillis(position, lastPos) >= 10_000
                    )

        return if (isMovingFastOrThereIsNoLastPosition) {
            lastPosition = position
            true
        } else {
            // Rejected positions do not replace lastPosition, so distance and time are still
            // measured from the last accepted one.
            false
        }
    }

    companion object {
        /**
         * abs makes the result independent of argument order.
         */
        fun timeBetweenMillis(currentEvent: PositionEvent, lastEvent: PositionEvent) =
            abs(Duration.between(currentEvent.timestamp, lastEvent.timestamp).toMillis())
    }
}
