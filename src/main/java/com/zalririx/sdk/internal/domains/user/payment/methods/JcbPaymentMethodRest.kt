/*
 * Holds a JCB card payment method as read from the REST layer and exposes it through the public
 * JcbPaymentMethod interface. Beyond the common fields, it also carries the card expiry and a
 * masked card number.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.JcbPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When payment methods are decoded polymorphically, the discriminator value "jcb" selects this
 * class. As a data class, its equality and copy cover all seven properties. InstantSerializer2
 * decodes createdAt.
 */
@Serializable
@SerialName("jcb")
internal data class JcbPaymentMethodRest(
  override val id: PaymentMethodIdRest,
  override val displayName: String,
  @Serializable(InstantSerializer2::class) override val createdAt: Instant,
  override val status: PaymentMethodStatus,
  override val expiry: PaymentMethodExpiryRest,
  override val maskedCreditCard: String,
  override val paymentProviderType: PaymentProviderType,
) : JcbPaymentMethod
