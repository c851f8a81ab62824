/*
 * Wraps a billing account name string, built only through a factory that checks the value first.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.Validation
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest

/**
 * The name of the Billing Account
 */
interface BillingAccountName {

    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): BillingAccountName {
            // The empty check runs before the wrapper is built.
            Validation.instance.requireNotEmpty(value)
            return BillingAccountNameRest(value)
        }
    }
}
