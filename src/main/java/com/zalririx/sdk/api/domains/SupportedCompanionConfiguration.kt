package com.zalririx.sdk.api.domains

/**
 * A kind of companion a community allows, and what it requires
 */
interface SupportedCompanionConfiguration {
    val maximumCompanions: Int
    val passes: ConfigRequirement

    interface Dog : SupportedCompanionConfiguration

    interface Bike : SupportedCompanionConfiguration

    interface Human : SupportedCompanionConfiguration {
        val dateOfBirth: ConfigRequirement
        val firstName: ConfigRequirement
        val lastName: ConfigRequirement
    }
}
