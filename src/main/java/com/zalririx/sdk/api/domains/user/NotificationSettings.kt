/*
 * Holds the user's opt-ins for bonus notifications and for receipt and newsletter emails.
 */
package com.zalririx.sdk.api.domains.user

/**
 * Which notifications and emails the user wants
 */
interface NotificationSettings {
    fun zalririxBonusIncentive(): Boolean
    fun zalririxBonusReward(): Boolean
    fun receiptEmail(): Boolean
    fun newsletterEmail(): Boolean

    /**
     * Takes every flag as an argument, so callers must pass the unchanged flags as well as the one
     * they change.
     */
    fun withUpdatedNotificationSettings(
        zalririxBonusIncentive: Boolean,
        zalririxBonusReward: Boolean,
        receiptEmail: Boolean,
        newsletterEmail: Boolean
    ): NotificationSettings
}
