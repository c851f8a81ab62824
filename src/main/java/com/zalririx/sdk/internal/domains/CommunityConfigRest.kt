/*
 * Holds community configuration read from JSON and exposes it through the CommunityConfig
 * interface. Most accessors return the stored field unchanged, companions are converted from their
 * REST form when requested, and a missing class-level flag gets a default.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement
import com.zalririx.sdk.api.domains.MgmCampaignAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Field names double as JSON keys, except companions, read from companionsConfig; the two nullable
 * fields have no default value, so by default their keys must be present, if only as null.
 */
@Serializable
data class CommunityConfigRest(
    val firstName: ConfigRequirement,
    val lastName: ConfigRequirement,
    val dateOfBirth: ConfigRequirement,

    val financeEmail: ConfigRequirement,
    val dailyReceipt: DailyReceiptConfigRequirement,
    val fareType: FareTypeConfigRequirement,
    val classLevel: ClassLevelConfigRequirement,
    val mgmCampaignAmount: MgmCampaignAmount?,
    val showClassLevel: Boolean?,

    @SerialName("companionsConfig")
    val companions: CompanionsConfigurationRest
) : CommunityConfig {

    override fun classLevel(): ClassLevelConfigRequirement =
        classLevel

    /**
     * Conversion runs on every call and the result is not stored.
     */
    override fun companions(): CompanionsConfiguration =
        CompanionsConfigurationRestConverter.from(companions)

    override fun dailyReceipt(): DailyReceiptConfigRequirement =
        dailyReceipt

    override fun dateOfBirth(): ConfigRequirement =
        dateOfBirth

    override fun fareType(): FareTypeConfigRequirement =
        fareType

    override fun financeEmail(): ConfigRequirement =
        financeEmail

    override fun firstName(): ConfigRequirement =
        firstName

    override fun lastName(): ConfigRequirement =
        lastName

    /**
     * A null amount is passed through as is, unlike showClassLevel, which gets a default.
     */
    override fun mgmCampaignAmount(): MgmCampaignAmount? =
        mgmCampaignAmount

    // The class level is shown unless the configuration says otherwise.
    override fun showClassLevel(): Boolean =
        showClassLevel ?: true
}
