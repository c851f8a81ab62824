/*
 * Function object returning travel authorisations and travellers only while the tracker is in
 * TRACKING; in every other state, including later ones, it returns null.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal object TravelAuthorisationsMapper : (TrackerData) -> List<TrackerTravelAuthorisationCheckedIn>? {
    override fun invoke(trackerData: TrackerData): List<TrackerTravelAuthorisationCheckedIn>? = trackerData
        .takeIf { it.state == TrackerState.TRACKING }?.travelAuthorisationsAndTravellers
}
