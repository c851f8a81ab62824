/*
 * Flattens the rings of all features into one coordinate list and returns them in order, wrapping
 * back to the first after the last.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

/**
 * Cycles endlessly through all ring coordinates of the given features.
 */
class CoordinateIterator(
    featureCollection: FeatureCollection
) : Iterator<Coordinates> {

    private val coordinates = featureCollection.features
        .flatMap { it.geometry.ringList ?: emptyList() }
        .flatten()

    private var position = 0

    override fun next(): Coordinates {
        val coordinates = coordinates[position]
        // With three coordinates, position runs 0, 1, 2, 0, 1, so the sequence repeats for as long
        // as the caller keeps calling next.
        position = (position + 1) % this.coordinates.size
        return coordinates
    }

    override fun hasNext(): Boolean = coordinates.isNotEmpty()
}
