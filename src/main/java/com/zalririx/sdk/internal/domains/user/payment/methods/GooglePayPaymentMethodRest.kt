/*
 * Holds a Google Pay payment method as read from the REST layer and exposes it through the public
 * GooglePayPaymentMethod interface. Kotlinx serialization builds it, with InstantSerializer2
 * decoding the creation time.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.GooglePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When payment methods are decoded polymorphically, the discriminator value "googlePay" selects
 * this class. It is a plain class, so two instances compare by identity.
 */
@Serializable
@SerialName("googlePay")
internal class GooglePayPaymentMethodRest(
  override val id: PaymentMethodIdRest,
  override val displayName: String,
  @Serializable(InstantSerializer2::class) override val createdAt: Instant,
  override val status: PaymentMethodStatus,
  override val paymentProviderType: PaymentProviderType,
) : GooglePayPaymentMethod
