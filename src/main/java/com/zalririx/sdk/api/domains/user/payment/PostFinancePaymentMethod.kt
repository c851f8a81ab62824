package com.zalririx.sdk.api.domains.user.payment

/**
 * PostFinance payment method
 */
interface PostFinancePaymentMethod : PaymentMethod
