/*
 * Collects position fixes recorded after a checkout time and tells a listener about each one that
 * passes the accuracy limit. Accepted fixes are stored as coordinates in a set that also serves as
 * the lock, and once the set holds at least three entries the listener is reset.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class PositionAccumulator(
    private val listener: PositionEventListener,
    private val checkoutTime: Instant
) : PositioningAccuracyProvider<PositionEvent> {

    private val maxAccuracy: Int = 100
    private val minimumCount: Int = 3
    private val positions: MutableSet<Coordinate> = mutableSetOf()

    override fun onValue(value: PositionEvent) {
        addPosition(value)
    }

    override fun getPositioningAccuracyLevel(): PositioningAccuracyLevel {
        return PositioningAccuracyLevel.HIGH
    }

    /**
     * An accuracy of 100 passes and 101 fails; the timestamp must also be after checkoutTime.
     */
    private fun isAccepted(event: PositionEvent): Boolean {
        return event.timestamp.isAfter(checkoutTime) && event.accuracy <= maxAccuracy
    }

    fun addPosition(positionEvent: PositionEvent) {
        synchronized(positions) {
            if (isAccepted(positionEvent)) {
                val coordinate = Coordinate(
                    latitude = Latitude(positionEvent.latitude),
                    longitude = Longitude(positionEvent.longitude)
                )
                positions.add(coordinate)
                listener.onPositionEvent(positionEvent)

                // The set is never cleared, so after the third coordinate every further accepted
                // event also calls reset.
                if (positions.size >= minimumCount) {
                    listener.reset()
                }
            }
        }
    }
}
