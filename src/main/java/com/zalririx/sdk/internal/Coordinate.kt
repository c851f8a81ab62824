/*
 * Pairs a latitude with a longitude as an immutable value with structural equality.
 */
package com.zalririx.sdk.internal

internal data class Coordinate(
    val latitude: Latitude,
    val longitude: Longitude
)
