package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * The SDK's own view of the running tracker: what the public [Tracker] shows, plus its client
 * options and ticket events.
 */
interface Tracker2 : Tracker {
    fun isBeOutEnabled(): Boolean

    fun getBeOutPollingInterval(): Duration

    fun getSyncInterval(): Duration

    fun getTrackingIdleTimer(): Duration

    fun getCommunityId(): CommunityId?

    fun getExternalData(): Map<String, String>?

    fun getTrackerStartTime(): Instant?

    fun getTravelAuthorisationsAndTravellers(): List<TrackerTravelAuthorisationCheckedIn>?

    fun addTicketClosedEvent()

    fun addTicketOpenedEvent()
}
