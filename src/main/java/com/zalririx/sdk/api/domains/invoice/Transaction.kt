package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.payment.BillingAccount

interface Transaction {

    enum class Status {
        DRAFT, OPEN, SETTLED
    }

    enum class Type {
        INVOICE, CREDIT_BILL
    }

    fun id(): String

    fun date(): ISO8601Date

    fun amount(): Money

    fun status(): Status

    fun createdAt(): Instant

    fun externalId(): String

    fun currency(): String

    fun community(): String

    fun userId(): String

    fun type(): Type

    /**
     * openedAt and settledAt may be null, unlike createdAt, so callers must handle their absence.
     */
    fun openedAt(): Instant?

    fun settledAt(): Instant?

    /**
     * billingAccount is optional, so readers must handle null.
     */
    fun billingAccount(): BillingAccount?

}

/**
 * A transaction that is an invoice, with its items
 */
interface InvoiceTransaction : Transaction {
    fun items(): List<InvoiceItem>
}
