/*
 * Holds a Dankort payment method as read from or written to REST JSON with kotlinx.serialization,
 * and exposes it through the public DankortPaymentMethod interface. Each constructor property
 * overrides a property of that interface; the id and expiry use internal REST types.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.DankortPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a payment method is decoded polymorphically, the serial name "dankort" is the type value
 * that selects this class. createdAt is converted by InstantSerializer2, since the public Instant
 * type is not serializable here by default.
 */
@Serializable
@SerialName("dankort")
internal data class DankortPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    override val paymentProviderType: PaymentProviderType,
) : DankortPaymentMethod
