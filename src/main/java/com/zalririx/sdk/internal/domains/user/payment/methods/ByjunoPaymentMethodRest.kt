/*
 * Holds a Byjuno payment method in a serializable form that implements the public
 * ByjunoPaymentMethod interface, so a decoded object can be returned directly as that API type.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the serial name "byjuno" is the discriminator value that selects this
 * class; createdAt is converted by InstantSerializer2.
 */
@Serializable
@SerialName("byjuno")
internal data class ByjunoPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType
) : ByjunoPaymentMethod
