package com.zalririx.sdk.api.domains.user.payment

/**
 * JCB payment method.
 */
interface JcbPaymentMethod : PaymentMethodExpirable
