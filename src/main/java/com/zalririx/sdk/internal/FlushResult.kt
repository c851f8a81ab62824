/*
 * Pairs a TrackerState2 value with the TrackerId it belongs to.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

data class FlushResult(val flushEventType: TrackerState2, val trackerId: TrackerId)
