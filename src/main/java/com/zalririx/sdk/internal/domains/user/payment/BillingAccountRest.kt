/*
 * Carries a decoded billing account and serves its fields through the BillingAccount accessors;
 * name and tag elements use contextual serializers, which the decoding format must register.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * @see [BillingAccount]
 */
@Serializable
internal data class BillingAccountRest(
    val ownerInfo: OwnerInfoRest?,
    val insolvent: Boolean = false,
    @Contextual val name: BillingAccountName,
    val tags: Set<@Contextual Tag>,
) : BillingAccount {
    override fun ownerInfo(): OwnerInfo? = ownerInfo

    /**
     * Reads false when the payload omits the field, because of the constructor default.
     */
    override fun insolvent(): Boolean = insolvent

    override fun name(): BillingAccountName = name

    override fun tags(): Set<Tag> = tags
}
