/*
 * Serializes a polygon as a list of rings under "coordinates", with each point encoded by
 * CoordinatesSerializer and "type" defaulting to "Polygon".
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinatesSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Polygon(
    @SerialName("coordinates")
    val ringList: List<List<@Serializable(with = CoordinatesSerializer::class) Coordinates>>?,
    @SerialName("type")
    val type: String = "Polygon",
)
