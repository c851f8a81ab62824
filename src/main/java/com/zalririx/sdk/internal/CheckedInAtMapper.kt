/*
 * Function object returning the tracker's check-in instant, or null when the data holds none.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal object CheckedInAtMapper : (TrackerData) -> Instant? {
    override fun invoke(trackerData: TrackerData): Instant? = trackerData.checkedInAt
}
