/*
 * Wraps a decoded list of payment methods as an OwnerInfo, and PaymentMethodListSerializer handles
 * the list's JSON form.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.internal.PaymentMethodListSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class OwnerInfoRest(
    @Serializable(with = PaymentMethodListSerializer::class)
    val paymentMethods: List<PaymentMethod>,
) : OwnerInfo {
    /**
     * Returns the list held by the property, exactly as it was decoded.
     */
    override fun paymentMethods(): List<PaymentMethod> = paymentMethods
}
