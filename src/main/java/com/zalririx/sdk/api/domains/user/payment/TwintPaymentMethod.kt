package com.zalririx.sdk.api.domains.user.payment

/**
 * Twint payment method
 */
interface TwintPaymentMethod : PaymentMethod
