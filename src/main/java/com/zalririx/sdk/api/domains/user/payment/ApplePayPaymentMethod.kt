package com.zalririx.sdk.api.domains.user.payment

/**
 * ApplePay payment method
 */
interface ApplePayPaymentMethod : PaymentMethod
