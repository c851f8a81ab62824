package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * One indexed time slice of tracking events between startTime and endTime.
 */
internal data class DataWindow(
    val index: Int,
    val startTime: Instant,
    val endTime: Instant,
    val events: List<TrackingEvent>
)
