package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A ticket of a journey: its fare, validity and the data to show to an inspector
 */
interface Ticket {
    fun fareTypeDisplayName(): String
    fun classLevel(): ClassLevel
    fun validFrom(): Instant
    fun validUntil(): Instant
    fun ticketData(): TicketData
    fun passes(): List<PassInfo>
    fun validityDescription(): String?
    fun validityDetails(): String?
    fun description(): String?
    fun requiresAdditionalCheck(): Boolean
    fun language(): String
}
