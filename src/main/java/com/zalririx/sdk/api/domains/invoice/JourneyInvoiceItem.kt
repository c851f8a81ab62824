/*
 * An invoice item for one journey: start and end stations with times, ticket options, and a
 * nullable id and price.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.TicketSettings

interface JourneyInvoiceItem : InvoiceItem {
    fun journeyId(): String?
    fun journeyPrice(): Money?
    fun start(): TemporalStation
    fun end(): TemporalStation
    fun ticketOptions(): TicketSettings
}
