/*
 * Builds an invoice transaction from serialized data with kotlinx.serialization and exposes it
 * through the InvoiceTransaction interface. Each field is private and read only through its
 * matching accessor. Items and the three timestamps go through custom serializers, and the serial
 * key "transactionDate" fills date.
 */
package com.zalririx.sdk.internal.domains.invoice

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.InvoiceItemListSerializer
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops shrinking from removing or renaming the class. The serial name "invoice" is the
 * class's name in serial form, which polymorphic decoding matches. openedAt and settledAt accept
 * null, but they have no defaults, so their keys must still be present.
 */
@Keep
@Serializable
@SerialName("invoice")
internal data class InvoiceTransactionRest(
    @Serializable(with = InvoiceItemListSerializer::class)
    private val items: List<InvoiceItem>,
    private val id: String,
    private val externalId: String,
    private val userId: String,
    private val currency: String,
    private val amount: Money,
    private val community: String,
    @Serializable(with = InstantSerializer2::class)
    private val createdAt: Instant,
    @Serializable(with = InstantSerializer2::class)
    private val openedAt: Instant?,
    @Serializable(with = InstantSerializer2::class)
    private val settledAt: Instant?,
    @SerialName("transactionDate")
    private val date: ISO8601Date,
    private val status: Transaction.Status,
    private val billingAccount: BillingAccountRest
) : InvoiceTransaction {
    override fun amount(): Money = amount

    /**
     * The decoded BillingAccountRest is returned typed as the public BillingAccount.
     */
    override fun billingAccount(): BillingAccount = billingAccount

    override fun community(): String = community

    override fun createdAt(): Instant = createdAt

    override fun currency(): String = currency

    override fun date(): ISO8601Date = date

    override fun externalId(): String = externalId

    override fun id(): String = id

    override fun items(): List<InvoiceItem> = items

    override fun openedAt(): Instant? = openedAt

    override fun settledAt(): Instant? = settledAt

    override fun status(): Transaction.Status = status

    /**
     * The type is not stored in the data, so every instance reports INVOICE.
     */
    override fun type(): Transaction.Type = Transaction.Type.INVOICE

    override fun userId(): String = userId
}
