/*
 * Requests nearby stations from the repository when high-accuracy position updates show enough
 * movement or enough elapsed time, and reports the results to a listener. start registers
 * positionListener with the tracker. stop unregisters it and clears lastPosition and
 * lastRequestTime, so after a later start the first event triggers a request. Each accepted event
 * is stored as lastPosition, then requestNearbyStations checks the foreground state, stamps
 * lastRequestTime and launches the fetch in sdkScope. onResult, as ResultListener2, sets the
 * community flag sent with later requests.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.Either
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PositionStationCache(
  private val positionMonitor: PositionTracker,
  private val stationHttpAdapter: EventRepository,
  private val foregroundChecker: LifeCycleObserver,
  private val wallClock: WallClock,
  private val sdkScope: CoroutineScope,
): TimeoutDefaults, ResultListener2 {
  var listener: ResultListener? = null
  var lastPosition: PositionEvent? = null
  /**
   * Null before the first request, after stop and after a failed fetch; in each case isRequestDue
   * returns true.
   */
  private var lastRequestTime: Instant? = null
  private var communityFilter: AdditionalCommunityFlag = AdditionalCommunityFlag(false)

  fun start() {
    Log.d(LOG_TAG, "start")
    positionMonitor.addProviderListener(positionListener)
  }

  fun stop() {
    Log.d(LOG_TAG, "stop")
    lastRequestTime = null
    lastPosition = null
    positionMonitor.removeProviderListener(positionListener)
  }

  private val positionListener = object : PositioningAccuracyProvider<PositionEvent> {
    override fun getPositioningAccuracyLevel(): PositioningAccuracyLevel =
      PositioningAccuracyLevel.HIGH

    override fun onValue(positionEvent: PositionEvent) {
      // Stations are requested when the position moved far enough or the last request is old enough
      if (!isMovedEnough(positionEvent, lastPosition) && !isRequestDue()) {
        Log.d(LOG_TAG, "onEvent() NO stations requested!")
      } else {
        lastPosition = positionEvent
        Log.d(LOG_TAG, "onEvent() stations requested!")
        requestNearbyStations(positionEvent)
      }
    }

    private fun isRequestDue(): Boolean {
      val requestTime = lastRequestTime
      return requestTime == null ||
        wallClock.now().durationFrom(requestTime) > TimeoutDefaults.requestInterval
    }

    // The comparison is strict: a distance of exactly 100.0 is not enough and 100.1 is, while a
    // missing previous position always counts as moved.
    private fun isMovedEnough(requestEvent: PositionEvent, event: PositionEvent?): Boolean =
      event == null || requestEvent.distanceBetween(event) > 100.0f
  }

  private fun requestNearbyStations(positionEvent: PositionEvent) {
    if (!foregroundChecker.isInForeground) {
      Log.d(LOG_TAG, "requestNearbyStations() should not be called when app is in background, request ignored")
      return
    }

    Log.d(LOG_TAG, "requestNearbyStations()")
    // Stamped before the launch, so events that arrive while the fetch is still running see the
    // request as recent.
    lastRequestTime = wallClock.now()

    sdkScope.launch {
      when (val result = stationHttpAdapter.recordLocation(positionEvent.position, communityFilter)) {
        is Either.Right -> {
          val stations = TimedStationsWithPosition(wallClock.now(), result.value, positionEvent.position, positionEvent.accuracy)
          listener?.onStationsWithPosition(stations)
        }
        is Either.Left -> {
          Log.d(LOG_TAG, "onFailure() Could not fetch nearby stations", result.value.throwable)
          // Clearing both values makes the next position event pass both checks and retry at once.
          lastPosition = null
          lastRequestTime = null
          listener?.onError(WrappedException(result.value.throwable))
        }
      }
    }
  }

  override fun onResult(additionalCommunityIds: List<CommunityId>) {
    communityFilter = AdditionalCommunityFlag(additionalCommunityIds.isNotEmpty())
  }

  companion object {
    private const val LOG_TAG = "StationsByPositionStrategy"
  }
}
