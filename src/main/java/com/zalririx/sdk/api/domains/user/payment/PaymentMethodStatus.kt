/*
 * Lists payment method states, serialized with kotlinx.serialization as the lower-case names
 * given.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodStatus {
    @SerialName("pending")
    PENDING,

    @SerialName("authorized")
    AUTHORIZED,

    @SerialName("refused")
    REFUSED,
}
