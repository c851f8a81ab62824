package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents journey correction invoice item.
 */
@Serializable
@SerialName("journeyCorrection")
data class JourneyCorrectionInvoiceItemRest(
    @SerialName("amount")
    val amount: Money,
    // Resolved from the serializers module, falling back to polymorphic serialization
    @Contextual
    @SerialName("correctedAt")
    val correctedAt: Instant
) : JourneyCorrectionInvoiceItem {

    override fun amount(): Money = amount

    /**
     * Decoding requires a serializer for Instant to be available contextually; "journeyCorrection"
     * identifies this item type in polymorphic JSON.
     */
    override fun correctedAt(): Instant = correctedAt
}
