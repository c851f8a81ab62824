/*
 * Carries out the side effects of journey state changes for a TrackingController. It attaches and
 * detaches the controller's listeners on the position, station, clock, connectivity, lifecycle and
 * power monitors. It also chooses between a not-ready state and a ready request, and arms an idle
 * checkout on a ticker. The position and station listeners are guarded by the controller's
 * stopGuard and startGuard flags, so registering takes effect only while the flag is false and
 * unregistering only while it is true. An idle checkout sets the ticker's target time and collects
 * its timer flow in checkoutJob, which invokes checkoutTrackerRunnable.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.EnumSet

internal class PostStateOperations(
    private val journeyContext: TrackingController,
    private val journeyStateManager: JourneyStateManager,
    private val trackingIdleTicker: ClockSource2,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) {

    private val positionMonitor = journeyContext.positionMonitor
    private val compatibilityChecker = journeyContext.compatibilityChecker
    private val stationProvider = journeyContext.stationProvider

    private var checkoutJob: Job? = null

    /**
     * Closes tracking with reason TRACKING_IDLE only when the state value is 11 at tick time; any
     * other state leaves the tracker alone. Exceptions are caught and logged so they do not escape
     * into the timer collector and end it.
     */
    private val checkoutTrackerRunnable: () -> Unit = {
        try {
            Log.d(CHECKOUT_RUNNABLE_TAG, "TrackerState: ${journeyContext.tracker.trackerState.name} to do closing()")

            if (journeyStateManager.state.value == 11) {
                journeyContext.tracker.closeTracking(CheckoutReason.TRACKING_IDLE)
            }
        } catch (e: Exception) {
            Log.e(CHECKOUT_RUNNABLE_TAG, "TrackerState: ${journeyContext.tracker.trackerState.name}", e)
            e.printStackTrace()
        }
    }

    fun registerPositionMonitor() {
        val positionListener = journeyContext.positionListener
        Log.d(TAG, "registerPositionMonitor: $positionListener")
        // compareAndSet(false, true) lets only the first of repeated calls add the listener. Later
        // calls see true and do nothing until unregisterPositionMonitor resets the flag.
        if (positionListener != null && journeyContext.stopGuard.compareAndSet(false, true)) {
            positionMonitor.addProviderListener(positionListener)
        }
    }

    fun registerStationProvider() {
        val locationSource = journeyContext.locationSource
        Log.d(TAG, "registerStationProvider: $locationSource")
        // Same guard pattern as registerPositionMonitor, but using startGuard.
        if (locationSource != null && journeyContext.startGuard.compareAndSet(false, true)) {
            stationProvider.registerCheckInListener(locationSource)
        }
    }

    fun removeCheckoutTrackerTask2() {
        Log.d(TAG, "removeCheckoutTrackerTask()")
        // Only the ticker is stopped here; checkoutJob is cancelled only when
        // scheduleCheckoutTrackerTask2 replaces it.
        trackingIdleTicker.stop()
    }

    fun evaluateReadiness() {
        // Tracker data is reset to the pre-check-in value before any readiness check, whatever
        // state results.
        journeyContext.tracker.setTrackerData(TrackerDataPreCheckIn)
        val notReadyReason = compatibilityChecker.compatibility.toNotReadyReason()
        val clockInfo = journeyContext.getValidLastPosition()
        // The checks run in a fixed order. A compatibility problem wins over everything, then a
        // missing valid last position gives LOADING_STATIONS, then a position without stations
        // gives NO_NEARBY_STATION. The ready state is requested only when all of these pass.
        if (notReadyReason != null) {
            journeyStateManager.setStateToNotReady(notReadyReason)
        } else if (clockInfo == null) {
            journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.LOADING_STATIONS)
        } else if (clockInfo.hasNoStations()) {
            journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
        } else {
            journeyStateManager.requestReadyState()
        }
    }

    fun scheduleCheckoutTrackerTask2(delay: Duration) {
        Log.d(TAG, "scheduleCheckoutTrackerTask()")

        // A zero or negative duration schedules nothing and leaves any earlier checkoutJob
        // running.
        if (delay.toMillis() <= 0) {
            Log.d(TAG, "scheduleCheckoutTrackerTask - delay is non-positive. Skipping scheduling.")
            return
        }

        // Each call replaces the previous collector. It lives until replaced or ticks() stops emitting.
        checkoutJob?.cancel()
        checkoutJob = sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            // The target is the ticker's current time plus delay; for example, a 30 s delay sets
            // it 30 s ahead. This runs inside the coroutine on the main dispatcher.
            trackingIdleTicker.setTime(
                trackingIdleTicker.now().plusDuration(delay)
            )
            // Skip the current value and run the task on the next tick
            trackingIdleTicker
                .timer
                .drop(1)
                .onEach {
                    Log.d(
                        TAG,
                        "scheduleCheckoutTrackerTask - going to run task"
                    )
                    // onEach fires on every emission after the first, not just once, so the
                    // runnable can run repeatedly; its own state check decides whether anything
                    // happens.
                    checkoutTrackerRunnable.invoke()
                    Log.d(
                        TAG,
                        "scheduleCheckoutTrackerTask - task has run"
                    )
                }.collect()
        }
    }

    fun ensureLatestCompatibility(compatibility: EnumSet<*>?) {
        // A refresh happens only when the checker's compatibility is not LATEST.
        if (compatibilityChecker.compatibility != CompatibilityRest.LATEST) {
            compatibilityChecker.refresh()
        }
    }

    fun unregisterClockInfoMonitor() {
        val clockInfoListener = journeyContext.tripSession
        Log.d(TAG, "unregisterClockInfoMonitor: $clockInfoListener")
        if (clockInfoListener != null) {
            journeyContext.clockInfoMonitor.removeListener(clockInfoListener)
        }
    }

    fun unregisterConnectivityMonitor() {
        val connectivityListener = journeyContext.connectivityListener
        Log.d(TAG, "unregisterConnectivityMonitor: $connectivityListener")
        if (connectivityListener != null) {
            journeyContext.connectivityMonitor.removeListener(connectivityListener)
        }
    }

    fun unregisterLifeCycleMonitor() {
        val lifeCycleListener = journeyContext.journeyRecorder
        Log.d(TAG, "unregisterLifeCycleMonitor: $lifeCycleListener")
        if (lifeCycleListener != null) {
            journeyContext.lifeCycleMonitor.removeListener(lifeCycleListener)
        }
    }

    fun unregisterPositionMonitor() {
        val positionListener = journeyContext.positionListener
        Log.d(TAG, "unregisterPositionMonitor: $positionListener")
        // compareAndSet(true, false) removes the listener only if registerPositionMonitor added
        // it, and only once.
        if (positionListener != null
            && journeyContext.stopGuard.compareAndSet(true, false)
        ) {
            positionMonitor.removeProviderListener(positionListener)
        }
    }

    fun unregisterPowerMonitor() {
        // The power monitor's listener is the controller's positionSource.
        val powerListener = journeyContext.positionSource
        Log.d(TAG, "unregisterPowerMonitor: $powerListener")
        if (powerListener != null) {
            journeyContext.powerMonitor.removeListener(powerListener)
        }
    }

    fun unregisterStationProvider() {
        val locationSource = journeyContext.locationSource
        Log.d(TAG, "unregisterStationProvider: $locationSource")
        // Mirrors registerStationProvider: startGuard must be true for the listener to be removed.
        if (locationSource != null && journeyContext.startGuard.compareAndSet(true, false)) {
            stationProvider.unregisterCheckInListener(locationSource)
        }
    }

    companion object {
        private const val TAG =
            "JourneyTracking#PostStateOperationsManager"
        private const val CHECKOUT_RUNNABLE_TAG =
            "$TAG#checkOutTrackerRunnable"
    }
}
