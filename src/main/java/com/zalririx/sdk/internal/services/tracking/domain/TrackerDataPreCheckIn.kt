/*
 * Singleton tracker data with no fields, whose state is always CHECK_IN.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerState

data object TrackerDataPreCheckIn : TrackerDataX {
  override val state = TrackerState.CHECK_IN
}
