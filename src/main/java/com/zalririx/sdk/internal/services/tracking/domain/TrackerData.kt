/*
 * Models one tracked journey, from check-in station and travellers to checkout and closing
 * timestamps, and derives settings and state from it. Settings come from clientOptions: each
 * getter takes the first option of its subtype, or a default if there is none. State comes from
 * whichever timestamps are set.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.CheckoutWarningScheduler
import com.zalririx.sdk.internal.domains.trackerclientoptions.AdvancedAnalyticsDisabledTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.CheckoutWarningIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.HeartbeatIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption

internal data class TrackerData(
  val id: TrackerId,
  val communityId: CommunityId?,
  val checkedInAt: Instant,
  val checkInStationId: String,
  val checkInStationName: String? = null,
  val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest> = listOf(),
  val beaconScanning: BeaconScanning? = null,
  val externalData: Map<String, String>? = null,
  val clientOptions: Set<TrackerClientOption> = setOf(),
  val checkedOutAt: Instant? = null,
  val closingAt: Instant? = null,
  val closedAt: Instant? = null,
  val checkingOutReasons: Set<JourneyTracking.CheckingOutReason> = setOf(
    JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION
  ),
  val closingSource: JourneyTracking.ClosingSource? = null
) : TrackerDataX {

  /**
   * If several CheckoutWarningIntervalClientOption entries are present, only the first one counts.
   * An empty option set yields the scheduler's default duration.
   */
  fun getCheckoutWarningInterval() =
    clientOptions.filterIsInstance<CheckoutWarningIntervalClientOption>().firstOrNull()?.checkoutWarningInterval
      ?: CheckoutWarningScheduler.DURATIONS.defaultDuration

  /**
   * Uses the same lookup as above and falls back to the option type's default interval.
   */
  fun getHeartbeatInterval() =
    clientOptions.filterIsInstance<HeartbeatIntervalClientOption>().firstOrNull()?.heartbeatInterval
      ?: HeartbeatIntervalClientOption.defaultInterval

    override val state: TrackerState
      get() {
        Log.d("TrackerState", "**** TrackerData: closedAt=$closedAt closingAt=$closingAt checkedOutAt=$checkedOutAt checkedInAt=$checkedInAt")
        // Later stages win, so a tracker with both closedAt and checkedOutAt set reports CLOSED. A
        // null timestamp becomes -1 and fails the > 0 test, as does one at or before epoch
        // millisecond 0, so both count as unset. With no timestamp set, the tracker is TRACKING.
        return when {
          (closedAt?.toEpochMilli() ?: -1) > 0 -> TrackerState.CLOSED
          (closingAt?.toEpochMilli() ?: -1) > 0 -> TrackerState.CLOSING
          (checkedOutAt?.toEpochMilli() ?: -1) > 0 -> TrackerState.CHECKOUT
          else -> TrackerState.TRACKING
        }
      }


  /**
   * Returns true unless clientOptions holds an AdvancedAnalyticsDisabledTrackerClientOption, so
   * the empty default set keeps analytics on.
   */
  fun shouldCollectAdvancedAnalytics(): Boolean {
    return clientOptions.filterIsInstance<AdvancedAnalyticsDisabledTrackerClientOption>().firstOrNull() == null
  }

}
