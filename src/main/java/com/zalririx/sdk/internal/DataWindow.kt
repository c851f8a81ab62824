package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * One indexed time slice of sensor samples between startTime and endTime.
 */
internal data class DataWindow(
    val index: Int,
    val startTime: Instant,
    val endTime: Instant,
    val events: List<SensorSample>
)
