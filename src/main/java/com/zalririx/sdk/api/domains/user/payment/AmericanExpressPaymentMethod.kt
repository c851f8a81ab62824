package com.zalririx.sdk.api.domains.user.payment

/**
 * AmericanExpress payment method
 */
interface AmericanExpressPaymentMethod : PaymentMethodExpirable
