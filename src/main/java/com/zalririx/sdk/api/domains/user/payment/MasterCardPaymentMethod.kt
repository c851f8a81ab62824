package com.zalririx.sdk.api.domains.user.payment

/**
 * MasterCard payment method
 */
interface MasterCardPaymentMethod : PaymentMethodExpirable
