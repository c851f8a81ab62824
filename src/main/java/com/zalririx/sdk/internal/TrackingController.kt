/*
 * Holds the monitors, listeners and shared mutable state that tracking uses: the last position,
 * the position provider status, the trip session, and two atomic flags guarding start and stop.
 * Only positionListener and tripSession have private setters, and positionListener changes through
 * registerPositionListener. A last position counts as valid for 30 seconds of wall-clock time and
 * is dropped when read after that.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import java.util.concurrent.atomic.AtomicBoolean

internal class TrackingController(
    private val wallClock: WallClock,
    val tracker: TrackerController,
    val stationProvider: CheckInStationResolver,
    val positionMonitor: PositionMonitor,
    val connectivityMonitor: ConnectivityMonitor,
    val lifeCycleMonitor: LifeCycleMonitor,
    val powerMonitor: PowerMonitor,
    val trackingIdleMonitor: TrackingIdleMonitor,
    val clockInfoMonitor: ClockInfoMonitor,
    val compatibilityChecker: CompatibilityChecker,
    val serverClock: ServerClock,
    var authState: AuthState,
) {
    companion object {
        private val MAX_POSITION_AGE = Duration.ofMillis(30000L)
    }

    var positionListener: PositionBuffer? = null
        private set
    var connectivityListener: UserCallbacks? = null
    var positionSource: SaveModePowerEventListenerImpl? = null
    var locationSource: EventHandler2? = null
    var statusSink: JourneyTrackerListener? = null
    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var postStateOperationsManager: PostStateOperations
    var journeyListener: JourneyTracking.Listener? = null
    var lastPosition: TimedStations? = null
    var journeyRecorder: DataStore? = null

    var tripSession: ServiceCallbacks? = null
        private set

    val startGuard = AtomicBoolean(false)
    val stopGuard = AtomicBoolean(false)

    var positionProviderStatus = PositionProviderStatus.DISABLED

    fun registerPositionListener(positionListener: PositionBuffer) {
        this.positionListener = positionListener
    }

    fun clearLastPosition() {
        lastPosition = null
    }

    /**
     * Expiry clears the field, so later reads return null until a new position is stored.
     */
    fun getValidLastPosition(): TimedStations? {
        if (isPositionExpired()) {
            lastPosition = null
        }
        return lastPosition
    }

    private fun isPositionExpired(): Boolean =
        if (lastPosition == null) {
            true
        } else {
            // For example, with now at 100000 ms and a position dated 70000 ms the difference is
            // 30000, which reaches the limit, so the position counts as expired.
            wallClock.now().toEpochMilli() - lastPosition!!.date.toEpochMilli() >= MAX_POSITION_AGE.toMillis()
        }
}
