/*
 * Flags accuracy degradation when consecutive position events stay in one place while their
 * accuracy value keeps rising. reset clears both the last position and the counter.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.abs

class PositionAccuracyDegradationDetector {
    private var lastPosition: PositionEvent? = null
    private var matchCount: Int = 0

    fun reset(){
        lastPosition = null
        matchCount = 0
    }

    /**
     * The first event after reset counts as one. For example, events at one place with accuracy
     * 10, 20 and 30 give counts 1, 2 and 3 and return false, false and true. Any move beyond the
     * tolerance, or an accuracy that does not increase, resets the count to zero, and three more
     * matching events are then needed.
     */
    fun onPositionEvent(positionEvent: PositionEvent): Boolean {
        val previousPosition = lastPosition
        // set the specified position even as the last position
        lastPosition = positionEvent

        // no last position to compare means  there was not a degradation
        if (previousPosition == null) {
            matchCount++
            return false
        }
        if (isSameLocation(previousPosition.position, positionEvent.position) && positionEvent.accuracy > previousPosition.accuracy) {
            matchCount++
        } else {
            matchCount = 0
        }
        return matchCount >= 3
    }

    /**
     * Reads coordinates as [longitude, latitude] and treats points within 0.0001 on both axes as
     * the same; arrays of any other length never match.
     */
    private fun isSameLocation(p1: GeoJsonPoint, p2: GeoJsonPoint): Boolean {
        if (p1.coordinates().size != 2 || p2.coordinates().size != 2) {
            return false
        }
        val longitude1 = p1.coordinates()[0]
        val latitude1 = p1.coordinates()[1]
        val longitude2 = p2.coordinates()[0]
        val latitude2 = p2.coordinates()[1]

        return abs(latitude1 - latitude2) <= 0.0001 && abs(longitude1 - longitude2) <= 0.0001
    }

    companion object
}
