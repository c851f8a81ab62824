/*
 * Function object converting the tracker's external data with toMap, or returning null when there
 * is none.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal object ExternalDataMapper : (TrackerData) -> Map<String, String>? {
    override fun invoke(trackerData: TrackerData): Map<String, String>? = trackerData.externalData?.toMap()
}
