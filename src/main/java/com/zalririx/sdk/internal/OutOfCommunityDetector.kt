/*
 * Decides from PositionEvents whether the device has left an Area and reports the result to a
 * Boolean listener. Positions pass a pause check and PositionThrottle first. Three accepted
 * positions outside the area in a row report true and pause the check for five minutes. Any
 * accepted position inside the area clears the run and reports false. setOutOfCommunityListener
 * must be called before onPosition or reset, because the listener is lateinit.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class OutOfCommunityDetector(
    private val area: Area,
    private val positionFilter: PositionThrottle = PositionThrottle(),
) {

    private val recentPositions: MutableList<PositionEvent> = mutableListOf()
    private var pausedAt: Instant? = null

    private lateinit var outOfCommunityListener: (Boolean) -> Unit

    fun setOutOfCommunityListener(outOfCommunityListener: (Boolean) -> Unit) {
        this.outOfCommunityListener = outOfCommunityListener
    }

    fun onPosition(positionEvent: PositionEvent) {
        if (isPaused()) {
            Log.d("OutOfCommunityDetector", "Position ignored: computation paused")
        } else if (!positionFilter.acceptIfMovedEnough(positionEvent)) {
            Log.d("OutOfCommunityDetector", "Position filtered: too similar")
        } else if (!area.containsPoint(PositionMapper.toPosition(positionEvent.position))) {
            Log.d("OutOfCommunityDetector", "Position outside of the polygon")
            recentPositions.add(positionEvent)
            // Only consecutive outside positions count, since a position inside the area clears
            // the list; for example, out, out, in, out leaves one.
            if (recentPositions.size >= 3) {
                Log.d(
                    "OutOfCommunityDetector",
                    "3 positions were received which are outside of the polygon"
                )
                recentPositions.clear()
                pauseComputation()
                outOfCommunityListener.invoke(true)
            }
        } else {
            Log.d("OutOfCommunityDetector", "Position contained in the polygon")
            recentPositions.clear()
            outOfCommunityListener.invoke(false)
        }
    }

    /**
     * A null pausedAt means not paused. Otherwise the check is paused while at most 300,000 ms
     * have passed, so a pause set 4 minutes ago (240,000 ms) still holds.
     */
    fun isPaused() = pausedAt?.durationTo(Instant.now())?.toMillis().isInDelayTimeRange()

    private fun pauseComputation() {
        pausedAt = Instant.now()
    }

    fun reset() {
        pausedAt = null
        recentPositions.clear()
        outOfCommunityListener.invoke(false)
    }

    private fun Long?.isInDelayTimeRange(): Boolean =
        if (this != null) this <= delayTimeToRecomputeInMillis else false

    companion object {
        private const val delayTimeToRecomputeInMillis = 5 * 60 * 1000L
    }
}
