/*
 * Tracking is idle, planned for a Tracker2 at an instant, or active with a Tracker2.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal sealed class TrackingState {
    data object Idle : TrackingState()
    data class Planned(val tracker: Tracker2, val at: Instant) : TrackingState()
    data class Tracking(val tracker: Tracker2) : TrackingState()
}
