/*
 * Tests whether a geographic point lies in an area made of polygon rings taken from the first
 * feature of a FeatureCollection. Points become Coordinate2 with longitude as x and latitude as y,
 * both when building polygons and when testing.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.NonEmptyList
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

internal data class Area(private val polygons: NonEmptyList<GeofencePolygon>) {
    /**
     * A point counts as inside only if the first polygon contains it and no later polygon does, so
     * later rings cut areas out of the first. For example, a point inside the head and inside
     * tail[0] gives false.
     */
    fun containsPoint(geoPoint: GeoPoint): Boolean {
        val point = toPoint(geoPoint)
        return if (polygons.head.contains(point)) {
            polygons.tail.none { it.contains(point) }
        } else {
            false
        }
    }

    private fun toPoint(geoPoint: GeoPoint) = Coordinate2(
        geoPoint.getLongitude().angle,
        geoPoint.getLatitude().angle
    )

    companion object {
        private fun toPoint(coordinates: Coordinates): Coordinate2 =
            Coordinate2(x = coordinates.longitude, y = coordinates.latitude)

        // Adds the coordinates to one builder in list order, so ring order decides the polygon's
        // edges.
        private fun toPolygon(list: List<Coordinates>): GeofencePolygon {
            return list.fold(
                GeofencePolygon.newBuilder(),
                { bld, coordinates -> bld.addPoint(toPoint(coordinates)) }
            ).build()
        }

        // Uses only the first feature's rings. A missing feature, geometry or ring list, or an
        // empty ring list, gives null. Any exception during conversion is logged at debug level
        // and also turns into null.
        fun fromFeatures(featureCollection: FeatureCollection): Area? {
            return try {
                val polygon = featureCollection.features.firstOrNull()?.geometry?.ringList
                val polygons = polygon?.map { toPolygon(it) }?.takeIf { it.isNotEmpty() }
                // The first ring becomes the head that must contain the point, and the rest become
                // the tail of exclusions.
                polygons?.let { Area(NonEmptyList(it[0], it.drop(1))) }
            } catch (e: Exception) {
                Log.d("Area", "failed conversion to area", e)
                null
            }
        }
    }
}
