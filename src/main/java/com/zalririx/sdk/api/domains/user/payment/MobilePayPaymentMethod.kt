package com.zalririx.sdk.api.domains.user.payment

/**
 * MobilePay payment method
 */
interface MobilePayPaymentMethod : PaymentMethod
