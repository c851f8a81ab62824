package com.zalririx.sdk.api.domains.user.payment

/**
 * Represents new ordering of payment methods
 */
data class PaymentMethodsOrdering(val ordering: List<PaymentMethodId>)
