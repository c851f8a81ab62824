/*
 * Serializable invoice item tagged journey for polymorphic decoding, exposing its fields through
 * JourneyInvoiceItem getters; start and end decode as TemporalStationRest and are returned as
 * TemporalStation.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.api.domains.user.TicketSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object containing journey information.
 */
@Serializable
@SerialName("journey")
data class JourneyInvoiceItemRest(
    @SerialName("amount")
    val amount: Money,
    @SerialName("journeyId")
    val journeyId: String?,
    @SerialName("journeyPrice")
    val journeyPrice: Money?,
    @SerialName("start")
    val start: TemporalStationRest,
    @SerialName("end")
    val end: TemporalStationRest,
    @SerialName("ticketOptions")
    val ticketOptions: TicketSettings
) : JourneyInvoiceItem {

    override fun amount(): Money = amount

    /**
     * No default is declared, so the journeyId key must be present in the input; null comes back
     * only when it was sent as null.
     */
    override fun journeyId(): String? = journeyId

    override fun journeyPrice(): Money? = journeyPrice

    override fun start(): TemporalStation = start

    override fun end(): TemporalStation = end

    override fun ticketOptions(): TicketSettings = ticketOptions
}
