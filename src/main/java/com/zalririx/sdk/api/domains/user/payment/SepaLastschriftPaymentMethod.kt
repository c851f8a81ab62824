package com.zalririx.sdk.api.domains.user.payment

/**
 * SepaLastschrift payment method
 */
interface SepaLastschriftPaymentMethod : PaymentMethod
