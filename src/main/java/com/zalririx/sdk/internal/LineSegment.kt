/*
 * Represents a segment between two points as the line y = slope·x + intercept, computed once at
 * construction. It also tests whether a point lies within the segment's bounding box.
 */
package com.zalririx.sdk.internal

internal class LineSegment(
    val start: Coordinate2,
    private val end: Coordinate2
) {
    val slope: Double
    val intercept: Double
    val isVertical: Boolean

    init {
        val run: Double = end.x - start.x
        // Equal x values would divide by zero, so vertical segments are flagged and get NaN slope
        // and intercept.
        if (run == 0.0) {
            this.isVertical = true
            this.slope = Double.NaN
            this.intercept = Double.NaN
        } else {
            this.isVertical = false
            this.slope = (end.y - start.y) / run
            this.intercept = start.y - this.slope * start.x
        }
    }

    /**
     * Checks the bounding box only, edges included. For (0,0)–(2,4), the point (1,1) returns true
     * although the line gives y=2 at x=1.
     */
    fun containsPoint(point: Coordinate2): Boolean {
        val xmax = (if (start.x > end.x) start else end).x
        val xmin = (if (start.x < end.x) start else end).x
        val ymax = (if (start.y > end.y) start else end).y
        val ymin = (if (start.y < end.y) start else end).y

        return point.x >= xmin &&
                point.x <= xmax &&
                point.y >= ymin &&
                point.y <= ymax
    }

    override fun toString() = "$start-$end"
}
