package com.zalririx.sdk.internal.domains.user.payment

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.payment.AdyenPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.ItemListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * @see [AdyenPaymentProvider]
 */
@Serializable
@SerialName("adyen")
@Keep
internal data class AdyenPaymentProviderRest(
    override val merchantId: String,
    override val currency: String,
    @Serializable(ItemListSerializer::class) override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String,
) : AdyenPaymentProvider
