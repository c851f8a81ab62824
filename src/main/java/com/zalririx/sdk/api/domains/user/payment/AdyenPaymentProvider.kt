/*
 * Adyen provider: merchant id narrowed to non-null, plus a country code.
 */
package com.zalririx.sdk.api.domains.user.payment

/**
 * Adyen payment provider
 */
interface AdyenPaymentProvider : PaymentProvider {
    override val merchantId: String
    val countryCode: String
}
