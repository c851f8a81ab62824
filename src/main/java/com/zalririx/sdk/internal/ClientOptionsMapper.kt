/*
 * Function object returning the tracker's client options set unchanged; TrackerController scans it
 * by option type to pick settings.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal object ClientOptionsMapper : (TrackerData) -> Set<TrackerClientOption> {
    override fun invoke(trackerData: TrackerData): Set<TrackerClientOption> = trackerData.clientOptions
}
