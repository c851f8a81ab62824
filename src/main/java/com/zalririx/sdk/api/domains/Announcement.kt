/*
 * Serializable announcement data; title and description come from the displayTitle and
 * displayDescription keys, and every field may be null.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val image: List<ImageMeta>?,
    @SerialName("displayTitle") val title: String?,
    @SerialName("displayDescription") val description: String?,
    val link: Link?
)
