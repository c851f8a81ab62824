/*
 * Serializable image metadata; imageFormat uses serial name "format", and url may be null.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageMeta(
    @SerialName(value = "format")
    val imageFormat: ImageFormat,
    val url: String?,
)
