/*
 * Holds a Klarna payment method in a form kotlinx.serialization can encode and decode, and exposes
 * it to callers through the public KlarnaPaymentMethod interface. The id and expiry-free fields
 * mirror the card classes, so the SDK can treat these payment methods alike.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.KlarnaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name klarnaPayNow marks this subtype when a payment method is serialized
 * polymorphically, and createdAt is read and written by InstantSerializer2 instead of a default
 * Instant serializer.
 */
@Serializable
@SerialName(value = "klarnaPayNow")
internal class KlarnaPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
) : KlarnaPaymentMethod
