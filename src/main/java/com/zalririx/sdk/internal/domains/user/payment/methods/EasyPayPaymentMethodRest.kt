/*
 * Holds an EasyPay payment method as REST JSON, exposed through the public EasyPayPaymentMethod
 * interface. Unlike the Dankort type, it has no expiry or masked card number, only id, name,
 * creation time, status and provider type.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the type value "easyPay" selects this class; createdAt goes through
 * InstantSerializer2.
 */
@Serializable
@SerialName("easyPay")
internal data class EasyPayPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
) : EasyPayPaymentMethod
