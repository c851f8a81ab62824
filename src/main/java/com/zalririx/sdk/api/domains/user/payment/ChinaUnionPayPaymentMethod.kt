package com.zalririx.sdk.api.domains.user.payment

/**
 * ChinaUnionPay payment method
 */
interface ChinaUnionPayPaymentMethod : PaymentMethodExpirable
