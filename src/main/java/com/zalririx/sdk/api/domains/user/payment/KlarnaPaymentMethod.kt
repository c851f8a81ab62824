package com.zalririx.sdk.api.domains.user.payment

/**
 * Klarna payment method
 */
interface KlarnaPaymentMethod : PaymentMethod
