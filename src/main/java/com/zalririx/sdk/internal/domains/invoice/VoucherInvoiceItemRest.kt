/*
 * Serializable voucher line of an invoice, holding a money amount and optional voucher and
 * campaign fields, all returned unchanged by the VoucherInvoiceItem getters.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("voucher")
data class VoucherInvoiceItemRest(
    val amount: Money,
    val voucherId: String?,
    val campaignId: String?,
    val campaignName: String?
) : VoucherInvoiceItem {

    override fun amount(): Money = amount

    override fun voucherId(): String? = voucherId

    override fun campaignId(): String? = campaignId

    override fun campaignName(): String? = campaignName
}
