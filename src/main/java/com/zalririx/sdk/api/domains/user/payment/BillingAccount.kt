/*
 * Defines a billing account as owner info, a name, an insolvency flag and tags, with factories
 * that build the REST-backed implementation.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import com.zalririx.sdk.internal.domains.user.payment.OwnerInfoRest

/**
 * Represents owner-related information: billing account name and list of payment method.
 */
interface BillingAccount {
    fun ownerInfo(): OwnerInfo?
    fun name(): BillingAccountName
    fun insolvent(): Boolean
    fun tags(): Set<Tag>

    companion object {
        // Rebuilds the owner info from its payment methods only, and fixes insolvent to false and
        // tags to an empty set.
        fun create(
            ownerInfo: OwnerInfo,
            name: BillingAccountName,
        ): BillingAccount = BillingAccountRest(
            OwnerInfoRest(ownerInfo.paymentMethods()),
            insolvent = false,
            name,
            tags = emptySet()
        )

        // Rebuilds the owner info from its payment methods and passes the other arguments through
        // unchanged.
        fun create(
            ownerInfo: OwnerInfo,
            insolvent: Boolean,
            name: BillingAccountName,
            tags: Set<Tag>
        ): BillingAccount = BillingAccountRest(
            OwnerInfoRest(ownerInfo.paymentMethods()),
            insolvent,
            name,
            tags
        )
    }

}
