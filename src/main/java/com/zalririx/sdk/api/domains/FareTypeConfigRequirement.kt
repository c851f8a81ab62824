/*
 * Serializable enum that maps the JSON strings available, fixedFull and fixedHalf onto its three
 * constants.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FareTypeConfigRequirement {
    @SerialName("available")
    AVAILABLE,

    @SerialName("fixedFull")
    FIXED_FULL,

    @SerialName("fixedHalf")
    FIXED_HALF
}
