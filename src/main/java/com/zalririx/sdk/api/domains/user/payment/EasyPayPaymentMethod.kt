package com.zalririx.sdk.api.domains.user.payment

/**
 * EasyPay payment method
 */
interface EasyPayPaymentMethod : PaymentMethod
