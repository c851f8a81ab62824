/*
 * Function object returning the tracker's community id, or null when the data holds none.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal object CommunityIdMapper : (TrackerData) -> CommunityId? {
    override fun invoke(trackerData: TrackerData): CommunityId? = trackerData.communityId
}
