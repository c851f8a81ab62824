/*
 * Answers point-in-polygon questions for a geofence with an even-odd ray test. Builder collects
 * vertices in order, turns each consecutive pair into an edge and widens a bounding box as it
 * goes. build closes the ring with an edge from the last point back to the first. contains first
 * rejects points outside the box, then draws a segment from just left of the box's lower-left
 * corner to the point and counts how many edges that segment crosses.
 */
package com.zalririx.sdk.internal

/**
 * Class in charge of analysing if a point is contained (or not) in a geofence polygon
 */
class GeofencePolygon private constructor(private val edges: List<LineSegment>, private val boundingBox: BoundingBox) {

    class Builder {
        private var isClosed: Boolean = false
        private var points: MutableList<Coordinate2> = mutableListOf()
        /**
         * Each edge joins a point to the one added just before it, so edge order follows insertion
         * order.
         */
        private val edges: ArrayList<LineSegment> = arrayListOf()
        private var isFirstPoint = true
        private lateinit var _boundingBox: BoundingBox

        /**
         * Three points is the smallest ring that can enclose an area; passing this check also
         * means addPoint ran, so _boundingBox is set before build reads it.
         */
        private fun requireMinPoints() {
            if (points.size < 3) {
                throw RuntimeException("Polygon must have at least 3 points")
            }
        }

        fun addPoint(point: Coordinate2): Builder {
            if (isClosed) {
                // reopen the polygon
                points = mutableListOf()
                isClosed = false
            }
            updateBoundingBox(point)
            points.add(point)
            if (points.size > 1) {
                edges.add(LineSegment(points[points.size - 2], point))
            }
            return this
        }

        private fun updateBoundingBox(point: Coordinate2) {
            // The first point sets min and max to itself on both axes, and later points only push
            // a bound outward. For example, (0,0), (4,2) and (-1,5) give x from -1 to 4 and y from
            // 0 to 5.
            if (isFirstPoint) {
                _boundingBox = BoundingBox()
                _boundingBox.maxX = point.x
                _boundingBox.minX = point.x
                _boundingBox.maxY = point.y
                _boundingBox.minY = point.y
                isFirstPoint = false
            } else {
                // The else-if is enough because min never exceeds max after the first point, so
                // one value cannot lie past both bounds.
                if (point.x > _boundingBox.maxX) {
                    _boundingBox.maxX = point.x
                } else if (point.x < _boundingBox.minX) {
                    _boundingBox.minX = point.x
                }

                if (point.y > _boundingBox.maxY) {
                    _boundingBox.maxY = point.y
                } else if (point.y < _boundingBox.minY) {
                    _boundingBox.minY = point.y
                }
            }
        }

        fun build(): GeofencePolygon {
            requireMinPoints()

            // Adds the closing edge from the last vertex back to the first, so three points give a
            // triangle with three edges.
            if (!isClosed) {
                edges.add(
                    LineSegment(points[points.size - 1], points[0])
                )
            }
            return GeofencePolygon(edges, _boundingBox)
        }
    }

    companion object {
        fun newBuilder() = Builder()
    }

    fun contains(point: Coordinate2): Boolean {
        var numIntersections = 0
        // Points outside the box skip the loop and keep a count of zero, which reads as outside.
        if (isWithinBoundingBox(point)) {
            val ray = buildRay(point)
            for (edge in edges) {
                if (intersects(ray, edge)) {
                    numIntersections++
                }
            }
        }
        // An odd number of crossings means inside: one crossing returns true, two return false.
        return numIntersections % 2 != 0
    }

    private fun intersects(w: LineSegment, z: LineSegment): Boolean {
        val intersectionPoint: Coordinate2

        // A vertical segment has no usable slope, so the crossing x comes from the vertical
        // segment and y from the other segment's line. Two vertical segments are treated as not
        // crossing.
        if (w.isVertical || z.isVertical) {
            if (w.isVertical && !z.isVertical) {
                val x = w.start.x
                intersectionPoint = Coordinate2(x, z.slope * x + z.intercept)
            } else if (!w.isVertical) {
                val x = z.start.x
                intersectionPoint = Coordinate2(x, w.slope * x + w.intercept)
            } else {
                return false
            }
        } else {
            // Equal slopes, whether the lines are parallel or overlapping, count as no crossing.
            if (w.slope - z.slope == 0.0) {
                return false
            }
            // Solves w.slope*x + w.intercept = z.slope*x + z.intercept. For y = x and y = -x + 4
            // this gives x = 4/2 = 2, and then y = 2.
            val x: Double = (z.intercept - w.intercept) / (w.slope - z.slope)
            val y: Double = z.slope * x + z.intercept
            intersectionPoint = Coordinate2(x, y)
        }
        // The two lines may meet beyond either segment, so the point must be accepted by both
        // segments.
        return z.containsPoint(intersectionPoint) && w.containsPoint(intersectionPoint)
    }

    /* pick a point horizontally outside the polygon */
    private fun buildRay(point: Coordinate2): LineSegment {
        // The offset is one ten-millionth of the box width, so a width of 10 puts the start at
        // minX - 0.000001, just left of every vertex.
        val delta = (boundingBox.maxX - boundingBox.minX) / 1E07
        return LineSegment(Coordinate2(boundingBox.minX - delta, boundingBox.minY), point)
    }

    private fun isWithinBoundingBox(point: Coordinate2): Boolean {
        return !(point.x < boundingBox.minX
                || point.x > boundingBox.maxX
                || point.y < boundingBox.minY
                || point.y > boundingBox.maxY)
    }

    private class BoundingBox {
        var maxX = Double.NEGATIVE_INFINITY
        var minX = Double.NEGATIVE_INFINITY
        var maxY = Double.NEGATIVE_INFINITY
        var minY = Double.NEGATIVE_INFINITY
    }
}
