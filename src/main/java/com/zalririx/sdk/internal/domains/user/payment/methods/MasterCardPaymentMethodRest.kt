/*
 * Holds a MasterCard payment method in serializable form and exposes it through
 * MasterCardPaymentMethod. Beyond the fields it shares with the Klarna class, it carries an expiry
 * wrapped in PaymentMethodExpiryRest and a card number string that arrives already masked.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.MasterCardPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class it gets value-based equals, hashCode and copy. The name masterCard selects this
 * subtype during polymorphic decoding, and createdAt again uses InstantSerializer2.
 */
@Serializable
@SerialName(value = "masterCard")
internal data class MasterCardPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    override val paymentProviderType: PaymentProviderType,
) : MasterCardPaymentMethod
