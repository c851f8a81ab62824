package com.zalririx.sdk.api.domains.user.payment

/**
 * Visa payment method
 */
interface VisaPaymentMethod : PaymentMethodExpirable
