/*
 * Holds a latitude/longitude pair, serialized through CoordinatesSerializer instead of the
 * generated serializer.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinatesSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CoordinatesSerializer::class)
data class Coordinates(val latitude: Double, val longitude: Double)
