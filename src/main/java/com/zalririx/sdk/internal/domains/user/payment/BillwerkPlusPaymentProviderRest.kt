/*
 * REST data model decoded with kotlinx.serialization and exposed to callers through the public
 * BillwerkPlusPaymentProvider interface.
 */
package com.zalririx.sdk.internal.domains.user.payment

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.payment.BillwerkPlusPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.ItemListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("billwerkPlus")
@Keep
data class BillwerkPlusPaymentProviderRest(
  override val merchantId: String?,
  override val currency: String,
  @Serializable(with = ItemListSerializer::class)
  override val paymentMethodTypes: List<PaymentMethodType>,
  override val countryCode: String,
) : BillwerkPlusPaymentProvider
