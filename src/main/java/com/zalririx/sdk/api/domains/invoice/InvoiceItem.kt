package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Money

/**
 * An item of an invoice
 */
interface InvoiceItem {
    fun amount(): Money
}
