/*
 * Serializable holder of a maximum companion count and the supported companion entries.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
data class CompanionsConfigurationRest(
    val maximumCompanions: Int,
    val supportedCompanions: List<SupportedCompanionConfigurationRest>
)
