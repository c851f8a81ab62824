/*
 * An invoice item that also reports the instant at which its correction happened.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant

interface JourneyCorrectionInvoiceItem : InvoiceItem {

    fun correctedAt(): Instant

}
