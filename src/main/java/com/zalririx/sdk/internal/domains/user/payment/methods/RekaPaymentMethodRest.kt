/*
 * Holds the serializable REST form of a Reka payment method and exposes it through the public
 * RekaPaymentMethod interface by overriding its properties. Unlike the PostFinance form, it also
 * carries an expiry and a masked card string.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.RekaPaymentMethod
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic decoding, the discriminator "reka" picks this class. None of the seven fields
 * has a default or is nullable, so each must be present and non-null in the input. createdAt is
 * read with InstantSerializer2.
 */
@Serializable
@SerialName("reka")
internal data class RekaPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    override val paymentProviderType: PaymentProviderType
) : RekaPaymentMethod
