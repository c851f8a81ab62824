package com.zalririx.sdk.api.domains

/**
 * How many companions a community allows, and of which kinds
 */
interface CompanionsConfiguration {
    val maximumCompanions: Int
    val supportedCompanions: List<SupportedCompanionConfiguration>
}
