/*
 * Wraps a billing account name string as an inline value class, so serialization encodes it as the
 * bare string.
 */
package com.zalririx.sdk.internal.domains.user.payment

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import kotlinx.serialization.Serializable

/**
 * @see [BillingAccountName]
 */
@Serializable
@JvmInline
internal value class BillingAccountNameRest(@Keep val value: String) : BillingAccountName {
    /**
     * Returns the wrapped string as stored, without checks.
     */
    override fun value(): String = value
}
