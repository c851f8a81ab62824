package com.zalririx.sdk.api.domains.user.payment

/**
 * The payment provider of a community
 */
interface PaymentProvider {
    val merchantId: String?
    val currency: String
    val paymentMethodTypes: List<PaymentMethodType>
}
