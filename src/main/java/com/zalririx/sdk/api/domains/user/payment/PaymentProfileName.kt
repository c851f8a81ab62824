/*
 * Wraps a payment profile name, built through a factory that runs an emptiness check before
 * wrapping.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.Validation

interface PaymentProfileName {

    companion object {
        @JvmStatic
        fun create(value: String): PaymentProfileName {
            Validation.instance.requireNotEmpty(value)
            return PaymentProfileNameRest(value)
        }
    }

    fun value(): String
}
