package com.zalririx.sdk.api.domains.user.payment

/**
 * Byjuno payment method
 */
interface ByjunoPaymentMethod : PaymentMethod
