/*
 * Serializable link whose label uses serial name "displayLabel"; both fields may be null.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Link(
    @SerialName(value = "displayLabel")
    val label: String?,
    val url: String?
)
