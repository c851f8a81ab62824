/*
 * Defines the serializable REST form of a PostFinance payment method. Its constructor properties
 * override those of the public PostFinancePaymentMethod interface, so decoded data can be handed
 * out as that API type without copying.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic decoding, the discriminator value "postFinance" selects this class. createdAt
 * is read and written through InstantSerializer2 instead of a default serializer.
 */
@Serializable
@SerialName("postFinance")
internal data class PostFinancePaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType
) : PostFinancePaymentMethod
