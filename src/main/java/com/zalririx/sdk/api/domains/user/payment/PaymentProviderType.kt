/*
 * Enumerates payment providers; each constant serializes under its SerialName string rather than
 * its Kotlin name.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class PaymentProviderType {
    @SerialName("adyen")
    ADYEN,

    @SerialName("datatrans")
    DATATRANS,

    @SerialName("mobilePay")
    MOBILEPAY,

    @SerialName("billwerkPlus")
    BILLWERK_PLUS
}
