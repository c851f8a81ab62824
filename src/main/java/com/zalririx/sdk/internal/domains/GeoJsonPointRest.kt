/*
 * Holds a GeoJSON point's coordinate array, serialized under the "Point" name, and exposes it
 * through GeoJsonPoint; equals and hashCode are overridden together so that equal points hash
 * alike in hash-based collections.
 */
package com.zalririx.sdk.internal.domains

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.GeoJsonPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A point geometry defined by rest apis
 */
@Serializable
@SerialName("Point")
internal data class GeoJsonPointRest(
        @Keep
        val coordinates: DoubleArray
) : GeoJsonPoint {

    override fun coordinates(): DoubleArray {
        return coordinates
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another GeoJsonPointRest can be equal, so other GeoJsonPoint implementations never
        // match, even with the same coordinates.
        if (javaClass != other?.javaClass) return false

        other as GeoJsonPointRest

        if (!coordinates.contentEquals(other.coordinates)) return false

        return true
    }

    override fun hashCode(): Int {
        return coordinates.contentHashCode()
    }
}
