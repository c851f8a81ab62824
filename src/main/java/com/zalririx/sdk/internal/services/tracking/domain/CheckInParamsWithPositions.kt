/*
 * Carries the check-in parameters together with the proposed start station, recently collected
 * position events and the source of the chosen station. It also holds a coroutine continuation
 * that is resumed with a nullable CheckInError.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.events.PositionEvent

import java.util.LinkedList

import kotlin.coroutines.Continuation

/**
 * As a data class, its equals, hashCode and copy cover all ten constructor properties, including
 * the mutable position list and the continuation. Each overridden property is also passed on to
 * the CheckInParams constructor.
 */
internal data class CheckInParamsWithPositions(
    override val communityId: CommunityId,
    override val selectedStartStation: Station,
    val proposedStartStation: Station,
    override val ticketSettings: TicketSettings,
    val collectedRecentPositions: LinkedList<PositionEvent>,
    val checkInStationSource: CheckInStationSource,
    override val beOutEnabled: Boolean,
    override val externalData: Map<String, String>?,
    override val travellers: List<TravellerDraft>,
    val continuation: Continuation<CheckInError?>
) : CheckInParams(
    communityId,
    selectedStartStation,
    ticketSettings,
    beOutEnabled,
    externalData,
    travellers
)
