package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * Schedules the flushing of a tracker's events: while it tracks, once more when it closes, and
 * stops it again.
 */
internal interface FlushingScheduler {
    fun startFlushing(trackerId: TrackerId)

    fun startFinalFlushing(trackerId: TrackerId)

    fun stopFlushing(trackerId: TrackerId)
}
