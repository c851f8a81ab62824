/*
 * Serializable enum that maps the JSON strings available, fixedFirst and fixedSecond onto its
 * three constants.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClassLevelConfigRequirement {
    @SerialName("available")
    AVAILABLE,

    @SerialName("fixedFirst")
    FIXED_FIRST,

    @SerialName("fixedSecond")
    FIXED_SECOND
}
