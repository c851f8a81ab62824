/*
 * Describes a supported companion type decoded from JSON: a maximum companion count, a pass
 * requirement, and date-of-birth and name requirements that may be null.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import kotlinx.serialization.Serializable

@Serializable
data class SupportedCompanionConfigurationRest(
    val type: String,
    val maximumCompanions: Int,
    val passes: ConfigRequirement,
    val dateOfBirth: ConfigRequirement?,
    val firstName: ConfigRequirement?,
    val lastName: ConfigRequirement?
)
