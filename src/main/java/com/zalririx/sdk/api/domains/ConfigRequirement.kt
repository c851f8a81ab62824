/*
 * Serializable enum that maps the JSON strings required, optional and notAvailable onto its three
 * constants.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConfigRequirement {
    @SerialName("required")
    REQUIRED,

    @SerialName("optional")
    OPTIONAL,

    @SerialName("notAvailable")
    NOT_AVAILABLE
}
