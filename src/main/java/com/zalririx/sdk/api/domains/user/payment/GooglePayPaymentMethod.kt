package com.zalririx.sdk.api.domains.user.payment

/**
 * GooglePay payment method
 */
interface GooglePayPaymentMethod : PaymentMethod
