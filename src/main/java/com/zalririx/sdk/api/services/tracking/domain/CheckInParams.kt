package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings

/**
 * Parameters necessary to check in a traveller.
 *
 * Note: The [communityId] refers to the PublicTransport Community to check in.
 *
 * **Example:**
 * ```kotlin
 * val communityId = CommunityId.create("my-community-id")
 * CheckInParams(
 *     communityId = communityId,
 *     selectedStartStation = station,
 *     ticketSettings = ticketSettings,
 *     beOutEnabled = true,
 *     externalData = mapOf(),
 *     travellers = listOf(TravellerDraft.User)
 * )
 * ```
 *
 * @param communityId The ID of the PublicTransport Community to check in.
 * @param selectedStartStation The station where the traveller starts their journey.
 * @param ticketSettings User settings to configure the ticket tracking.
 * @param beOutEnabled Whether be-out is enabled.
 * @param externalData Custom metadata associated with the ticket.
 * @param travellers List of travellers to include in the check-in.
 */
open class CheckInParams(
    open val communityId: CommunityId,
    open val selectedStartStation: Station,
    open val ticketSettings: TicketSettings,
    open val beOutEnabled: Boolean,
    open val externalData: Map<String, String>?,
    open val travellers: List<TravellerDraft> = listOf(TravellerDraft.User),
) {
    /**
     * Leaves beOutEnabled false and externalData null; travellers falls back to the single
     * TravellerDraft.User default.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
    ) : this(communityId, selectedStartStation, ticketSettings, false, null)

    /**
     * Takes a non-null map and sets beOutEnabled to false. It is told apart from the Boolean
     * overload only by the type of the fourth argument.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
        externalData: Map<String, String>,
    ) : this(communityId, selectedStartStation, ticketSettings, false, externalData)

    /**
     * Sets externalData to null. Passing travellers needs the primary constructor, because no
     * secondary constructor accepts it.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
        beOutEnabled: Boolean,
    ) : this(communityId, selectedStartStation, ticketSettings, beOutEnabled, null)
}
