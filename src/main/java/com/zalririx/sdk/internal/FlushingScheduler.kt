package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

interface FlushingScheduler {
    fun startFlushing(trackerId: TrackerId)

    fun startFinalFlushing(trackerId: TrackerId)

    fun stopFlushing(trackerId: TrackerId)
}
