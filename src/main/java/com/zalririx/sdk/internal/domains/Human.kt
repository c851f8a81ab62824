/*
 * Supplies the companion limit and per-field requirements for human companions to
 * SupportedCompanionConfiguration.Human as plain constructor values.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

data class Human(
        override val maximumCompanions: Int,
        override val passes: ConfigRequirement,
        override val dateOfBirth: ConfigRequirement,
        override val firstName: ConfigRequirement,
        override val lastName: ConfigRequirement
) : SupportedCompanionConfiguration.Human
