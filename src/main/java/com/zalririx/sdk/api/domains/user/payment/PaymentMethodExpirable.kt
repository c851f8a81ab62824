package com.zalririx.sdk.api.domains.user.payment

/**
 * A card payment method with an expiry date
 */
interface PaymentMethodExpirable : PaymentMethod {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
