package com.zalririx.sdk.api.services.tracking.domain

/**
 * What a ticket shows to an inspector; one of the kinds below
 */
sealed interface TicketData
