/*
 * Holds a PayPal payment method as a serializable data class implementing the public
 * PayPalPaymentMethod interface, adding an optional PayPal community id to the fields the
 * MobilePay variant carries.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name "payPal" is the discriminator value for this variant; paypalCommunityId is nullable
 * but has no default, so under default Json settings its key must still appear, possibly as null.
 */
@Serializable
@SerialName("payPal")
internal data class PayPalPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paypalCommunityId: CommunityIdRest?,
    override val paymentProviderType: PaymentProviderType,
) : PayPalPaymentMethod
