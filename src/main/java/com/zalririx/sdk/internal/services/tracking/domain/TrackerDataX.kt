package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerState

/**
 * What the SDK holds for its tracker: not loaded yet, before check-in, or a tracker's data.
 */
sealed interface TrackerDataX {
  val state: TrackerState
}
