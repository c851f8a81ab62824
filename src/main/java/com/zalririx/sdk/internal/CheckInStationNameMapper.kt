/*
 * Function object returning the check-in station name only once the tracker's state is ordered
 * after CHECK_IN, otherwise null.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal object CheckInStationNameMapper : (TrackerData) -> String? {
    override fun invoke(trackerData: TrackerData): String? =
        trackerData.takeIf { it.state > TrackerState.CHECK_IN }?.checkInStationName
}
