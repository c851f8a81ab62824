/*
 * Wraps a payment profile name string as an inline serializable value implementing
 * PaymentProfileName.
 */
package com.zalririx.sdk.api.domains.user.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class PaymentProfileNameRest(
    @Keep val value: String
) : PaymentProfileName {

    override fun value(): String = value
}
