/*
 * Gives the requirement a community sets for each profile field, for daily receipts, fare type,
 * class level and companions; only the campaign amount can be null.
 */
package com.zalririx.sdk.api.domains

/**
 * What a community requires of its users
 */
interface CommunityConfig {
    fun firstName(): ConfigRequirement
    fun lastName(): ConfigRequirement
    fun dateOfBirth(): ConfigRequirement
    fun financeEmail(): ConfigRequirement
    fun dailyReceipt(): DailyReceiptConfigRequirement
    fun fareType(): FareTypeConfigRequirement
    fun classLevel(): ClassLevelConfigRequirement
    fun mgmCampaignAmount(): MgmCampaignAmount?
    fun showClassLevel(): Boolean
    fun companions(): CompanionsConfiguration
}
