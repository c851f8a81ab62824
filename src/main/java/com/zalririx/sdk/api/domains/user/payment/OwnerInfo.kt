/*
 * Holds a user's list of payment methods, built through a factory returning the REST-backed
 * implementation.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.OwnerInfoRest

interface OwnerInfo {

    fun paymentMethods(): List<PaymentMethod>

    companion object {
        @JvmStatic
        fun create(paymentMethods: List<PaymentMethod>): OwnerInfo = OwnerInfoRest(paymentMethods)
    }
}
