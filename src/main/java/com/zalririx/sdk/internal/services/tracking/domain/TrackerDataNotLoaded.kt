/*
 * Singleton tracker data with no fields, whose state is always NOT_LOADED.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerState

data object TrackerDataNotLoaded : TrackerDataX {
  override val state = TrackerState.NOT_LOADED
}
