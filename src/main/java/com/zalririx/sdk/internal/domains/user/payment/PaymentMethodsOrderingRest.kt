/*
 * Carries an ordered list of payment method ids as one serializable ordering field.
 */
package com.zalririx.sdk.internal.domains.user.payment

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodsOrderingRest(
    val ordering: List<PaymentMethodIdRest>,
)
