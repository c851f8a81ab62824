/*
 * Serializable TravelToken.Image that holds image data together with its MIME type.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * This class's serial name is "image", and the annotation names "tokenType" as the JSON class
 * discriminator key.
 */
@Serializable
@SerialName("image")
@JsonClassDiscriminator("tokenType")
internal data class ImageRest(
    override val data: String,
    override val mimeType: String
): TravelToken.Image
