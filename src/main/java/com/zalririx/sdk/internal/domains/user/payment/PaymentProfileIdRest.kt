/*
 * Serializable inline wrapper for a payment profile id string, which value() hands back unchanged
 * for the PaymentProfileId interface.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class PaymentProfileIdRest(val value: String) : PaymentProfileId {
    override fun value(): String {
        return value
    }
}
