package com.zalririx.sdk.api.domains.user.payment

/**
 * Reka payment method
 */
interface RekaPaymentMethod : PaymentMethodExpirable
