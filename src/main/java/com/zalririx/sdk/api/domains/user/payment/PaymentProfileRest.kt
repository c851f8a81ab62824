/*
 * Serializable payment profile record whose interface accessors return the constructor properties;
 * id, billing account, name and tags use contextual serializers, which the serializers module must
 * supply.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class PaymentProfileRest(
    @Contextual val id: PaymentProfileId,
    @Contextual val billingAccount: BillingAccount,
    val tags: Set<@Contextual Tag>,
    @Contextual val name: PaymentProfileName
) : PaymentProfile {

    override fun id(): PaymentProfileId = id

    override fun billingAccount(): BillingAccount = billingAccount

    override fun tags(): Set<Tag> = tags

    override fun name(): PaymentProfileName = name
}
