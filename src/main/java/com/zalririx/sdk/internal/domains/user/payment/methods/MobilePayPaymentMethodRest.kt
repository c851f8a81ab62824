/*
 * Holds a MobilePay payment method as a kotlinx.serialization data class that also implements the
 * public MobilePayPaymentMethod interface, so one object serves both the wire format and the
 * public type.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "mobilePay" is the discriminator value in polymorphic decoding, so renaming it
 * changes which payloads map here; createdAt is encoded through InstantSerializer2 instead of a
 * default serializer.
 */
@Serializable
@SerialName("mobilePay")
internal data class MobilePayPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
) : MobilePayPaymentMethod
