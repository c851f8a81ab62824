/*
 * Serializable inline wrapper that gives an image identifier string its own type.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ImageId(
    val value: String,
)
