/*
 * MobilePay provider that adds a country code; merchant id stays nullable.
 */
package com.zalririx.sdk.api.domains.user.payment

/**
 * MobilePay payment provider
 */
interface MobilePayPaymentProvider : PaymentProvider {
    val countryCode: String
}
