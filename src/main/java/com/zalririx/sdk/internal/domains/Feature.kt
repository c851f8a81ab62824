/*
 * Serializable feature holding a polygon geometry; type defaults to "Feature".
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val geometry: Polygon,
    val type: String = "Feature"
)
