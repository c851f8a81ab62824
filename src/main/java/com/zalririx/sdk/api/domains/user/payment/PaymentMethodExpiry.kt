package com.zalririx.sdk.api.domains.user.payment

/**
 * Expiry month and year of a card
 */
interface PaymentMethodExpiry {
    val month: Int
    val year: Int
}
