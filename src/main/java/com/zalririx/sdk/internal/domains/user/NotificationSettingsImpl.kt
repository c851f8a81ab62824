/*
 * Holds a user's four notification preferences as an immutable serializable value and exposes each
 * through the NotificationSettings getters. Changing preferences never mutates this object;
 * withUpdatedNotificationSettings builds a new instance instead.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.user.NotificationSettings
import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationSettingsImpl(
    val zalririxBonusIncentive: Boolean,
    val zalririxBonusReward: Boolean,
    val receiptEmail: Boolean,
    val newsletterEmail: Boolean,
) : NotificationSettings {
    override fun zalririxBonusIncentive() = zalririxBonusIncentive

    override fun zalririxBonusReward() = zalririxBonusReward

    override fun newsletterEmail() = newsletterEmail

    override fun receiptEmail() = receiptEmail

    override fun withUpdatedNotificationSettings(
      zalririxBonusIncentive: Boolean,
      zalririxBonusReward: Boolean,
      receiptEmail: Boolean,
      newsletterEmail: Boolean
    ): NotificationSettings {
        // copy sets all four flags from the arguments, so a caller changing one preference must
        // pass the current values for the other three.
        return copy(
            zalririxBonusIncentive = zalririxBonusIncentive,
            zalririxBonusReward = zalririxBonusReward,
            receiptEmail = receiptEmail,
            newsletterEmail = newsletterEmail
        )
    }
}
