/*
 * Serializable enum of image formats; its four constants map to vector, raster, raster2x and
 * raster3x.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ImageFormat {

    @SerialName("vector")
    VECTOR,

    @SerialName("raster")
    RASTER,

    @SerialName("raster2x")
    RASTER2X,

    @SerialName("raster3x")
    RASTER3X
}
