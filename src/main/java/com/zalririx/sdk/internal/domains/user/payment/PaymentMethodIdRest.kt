package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * As a value class, it is serialized as the bare string rather than as an object.
 */
@Serializable
@JvmInline
internal value class PaymentMethodIdRest(val value: String) : PaymentMethodId {
    /**
     * Returns the wrapped identifier unchanged.
     */
    override fun value(): String = value
}
