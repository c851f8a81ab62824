package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinateIterator
import kotlinx.serialization.Serializable

/**
 * A collection of features
 */
@Serializable
data class FeatureCollection(val features: List<Feature>, val type: String = "FeatureCollection") :
        Iterable<Coordinates> {

    /**
     * Checks if it contains any features
     *
     * @return true if it does
     */
    fun hasFeatures(): Boolean {
        // This checks only the list; features that hold no coordinates still count.
        return features.isNotEmpty()
    }

    /**
     * An iterator from the start to the end of all the coordinates of the collection
     */
    override fun iterator(): Iterator<Coordinates> {
        // Iteration yields coordinates rather than features, so a for-loop walks every coordinate
        // of every feature.
        return CoordinateIterator(this)
    }
}
