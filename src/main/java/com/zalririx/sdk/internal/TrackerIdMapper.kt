/*
 * Function object returning the tracker's id, or null when the data holds none.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal object TrackerIdMapper : (TrackerData) -> TrackerId? {
    override fun invoke(trackerData: TrackerData): TrackerId? = trackerData.id
}
