/*
 * Converts a GeoJSON point to a GeoPoint, taking coordinates in GeoJSON order: longitude first,
 * latitude second.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint

internal object PositionMapper {

    @JvmStatic
    fun toPosition(geoJson: GeoJsonPoint): GeoPoint =
        GeoPoint(Longitude(geoJson.coordinates()[0]), Latitude(geoJson.coordinates()[1]))
}
