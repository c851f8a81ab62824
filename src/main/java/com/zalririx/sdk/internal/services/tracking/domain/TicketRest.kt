/*
 * Holds a ticket as decoded by kotlinx.serialization and exposes it through the Ticket interface,
 * with each accessor returning its stored property unchanged. Both validity instants are decoded
 * with InstantSerializer2 and the pass list with PassInfoListSerializer.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.Serializable

/**
 * Properties without defaults, including language at the end, are required, so decoding fails if
 * any is missing; the four with defaults may be absent.
 */
@Serializable
internal data class TicketRest(
    val fareTypeDisplayName: String,
    val classLevel: ClassLevel,
    @Serializable(InstantSerializer2::class) val validFrom: Instant,
    @Serializable(InstantSerializer2::class) val validUntil: Instant,
    val ticketData: TicketData,
    @Serializable(PassInfoListSerializer::class) val passes: List<PassInfo>,
    val validityDescription: String? = null,
    val validityDetails: String? = null,
    val description: String? = null,
    val requiresAdditionalCheck: Boolean = false,
    val language: String,
) : Ticket {

    override fun fareTypeDisplayName(): String = fareTypeDisplayName

    override fun classLevel(): ClassLevel = classLevel

    override fun validFrom(): Instant = validFrom

    override fun validUntil(): Instant = validUntil

    override fun ticketData(): TicketData = ticketData

    override fun passes(): List<PassInfo> = passes

    override fun validityDescription(): String? = validityDescription

    override fun validityDetails(): String? = validityDetails

    override fun description(): String? = description

    /**
     * Returns false when the decoded input had no requiresAdditionalCheck value, because of the
     * default above.
     */
    override fun requiresAdditionalCheck(): Boolean = requiresAdditionalCheck

    override fun language(): String = language
}
