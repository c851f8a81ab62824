/*
 * Carries a Visa payment method as a kotlinx.serialization data class that implements the public
 * VisaPaymentMethod interface, so API callers can use it through that type.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.VisaPaymentMethod
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * When serialized polymorphically, "visa" is the discriminator value that picks this class. The
 * createdAt field is encoded and decoded with InstantSerializer2 rather than any default
 * serializer for Instant.
 */
@Serializable
@SerialName("visa")
internal data class VisaPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    override val paymentProviderType: PaymentProviderType,
) : VisaPaymentMethod {

}
