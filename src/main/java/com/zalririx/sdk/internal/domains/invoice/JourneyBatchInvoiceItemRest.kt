/*
 * Serializable invoice item tagged with the serial name journeyBatch in polymorphic kotlinx
 * serialization, carrying only a Money amount behind the JourneyBatchInvoiceItem interface.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents journey batch invoice item with no additional information.
 */
@Serializable
@SerialName("journeyBatch")
data class JourneyBatchInvoiceItemRest(
    @SerialName("amount")
    val amount: Money,
) : JourneyBatchInvoiceItem {

    /**
     * Returns the decoded amount as stored.
     */
    override fun amount(): Money = amount
}
