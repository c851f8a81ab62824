package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX

/**
 * Hands out the tracker's current data, so an event buffer can see the tracker's state.
 */
interface TrackerDataSource {
    fun trackerData(): TrackerDataX
}
