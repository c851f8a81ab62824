/*
 * BillwerkPlus provider that adds a country code; merchant id stays nullable.
 */
package com.zalririx.sdk.api.domains.user.payment

/**
 * BillwerkPlus payment provider
 */
interface BillwerkPlusPaymentProvider : PaymentProvider {
    val countryCode: String
}
