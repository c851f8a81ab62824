/*
 * Datatrans provider: merchant id made non-null, and the method types usable for check-in listed
 * separately.
 */
package com.zalririx.sdk.api.domains.user.payment

/**
 * Datatrans payment provider
 */
interface DatatransPaymentProvider : PaymentProvider {
    override val merchantId: String
    val checkInPaymentMethodTypes: List<PaymentMethodType>
}
