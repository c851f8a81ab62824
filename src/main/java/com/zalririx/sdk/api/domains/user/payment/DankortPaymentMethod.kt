package com.zalririx.sdk.api.domains.user.payment

/**
 * Dankort payment method
 */
interface DankortPaymentMethod : PaymentMethodExpirable
