/*
 * Serializable enum that maps the JSON strings available, fixedEnabled and fixedDisabled onto its
 * three constants.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DailyReceiptConfigRequirement {
    @SerialName("available")
    AVAILABLE,

    @SerialName("fixedEnabled")
    FIXED_ENABLED,

    @SerialName("fixedDisabled")
    FIXED_DISABLED
}
