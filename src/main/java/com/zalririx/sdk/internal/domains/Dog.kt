/*
 * Immutable value type implementing the Dog companion configuration with a companion limit and
 * pass requirement.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

data class Dog(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement
) : SupportedCompanionConfiguration.Dog
