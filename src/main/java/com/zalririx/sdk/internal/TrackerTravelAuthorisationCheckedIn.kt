package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers

/**
 * A travel authorisation with its travellers, as checked in on a tracker.
 */
typealias TrackerTravelAuthorisationCheckedIn = TravelAuthorisationsAndTravellers
