/*
 * Wraps a payment profile id string; the factory builds the REST-backed value without checking the
 * string, so an empty id is accepted.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest

/**
 * A unique identifier of a payment profile
 */
interface PaymentProfileId {

    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentProfileId {
            return PaymentProfileIdRest(value)
        }
    }

}
