/*
 * Reacts to tracker callbacks by moving the journey state held in journeyStateManager.
 * updateTracker dispatches on the reported TrackerState to a readiness check, tracking or idle,
 * checking out, closing or closed. handleTracker and handleTrackerException map each
 * SdkApiException error type to a state request, then mostly to a StateChangeEvent passed to
 * stateChangeEventListener. Many transitions are guarded by the manager's current numeric state
 * value, so one callback can act in one state and do nothing in another. Checkout warnings go to
 * an optional listener on the main dispatcher.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.SdkApiException.ErrorType.*
import com.zalririx.sdk.internal.StateChangeEvent.ServerFailureState
import com.zalririx.sdk.internal.StateChangeEvent.TrackerNotActiveState
import com.zalririx.sdk.internal.StateChangeEvent.TrackingElsewhereState
import com.zalririx.sdk.internal.StateChangeEvent.UnsupportedClientVersionState
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.EnumSet

internal class JourneyTrackerListener(
    private val journeyContext: TrackingController,
    private val journeyStateManager: JourneyStateManager,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
) :
    TrackerListener {
    /**
     * Connectivity monitor from the controller, read for connection and airplane-mode status by
     * both the readiness and the idle checks.
     */
    private val deviceStatus = journeyContext.connectivityMonitor

    /**
     * Optional; while null, CHECKOUT_WARNING warnings are only logged.
     */
    var checkoutWarningListener: CheckoutWarningListener? = null

    /**
     * Acts only when the state value is 1 and otherwise changes nothing. It builds a set of
     * not-ready reasons from position monitoring, connectivity and airplane mode, and requests
     * ready only if the set ends up empty. Example: connected and not in airplane mode, but with
     * the position monitor inactive, this gives {LOCATION_SERVICES_WRONG_ACCURACY}, so not-ready
     * is requested with that one reason.
     */
    private fun updateReadiness() {
        if (journeyStateManager.state.value == 1) {
            val notReadyReasons: EnumSet<JourneyTracking.NotReadyReason> =
                EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
            if (!journeyContext.positionMonitor.isActive()) {
                notReadyReasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
            }
            // A null connection() result fails this comparison, so it counts as no connection and
            // CONNECTIVITY is added.
            if (deviceStatus.connection()?.hasConnection() == true) {
                notReadyReasons.remove(JourneyTracking.NotReadyReason.CONNECTIVITY)
            } else {
                notReadyReasons.add(JourneyTracking.NotReadyReason.CONNECTIVITY)
            }
            if (deviceStatus.isInAirplaneMode) {
                notReadyReasons.add(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)
            }
            if (notReadyReasons.isEmpty()) {
                journeyStateManager.requestReadyState()
            } else {
                journeyStateManager.requestNotReadyState(notReadyReasons)
            }
        }
    }

    /**
     * Idle is chosen only when the state value is not 1 and the manager reports the position as
     * unavailable for the current provider status and airplane mode; every other case goes to
     * tracking with this tracker.
     */
    private fun handleTracking(tracker: Tracker) {
        val positionProviderStatus = journeyContext.positionProviderStatus
        if (journeyStateManager.state.value != 1 &&
            journeyStateManager.isPositionUnavailable(positionProviderStatus, deviceStatus.isInAirplaneMode)
        ) {
            // LOCATION_SERVICE_NOT_AVAILABLE is always present; the insufficient-accuracy reason
            // is added only when coarse permission is granted but fine is not. Example: coarse
            // granted and fine denied gives both reasons, while coarse denied gives only the
            // first.
            val trackingIdleReasons: EnumSet<JourneyTracking.TrackingIdleReason> =
                EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)

            if (!locationPermissionChecker.hasCoarseLocationPermission()) {
            } else {
                if (!locationPermissionChecker.hasFineLocationPermission()) {
                    trackingIdleReasons.add(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
                }
            }
            journeyStateManager.setStateToTrackingIdle(trackingIdleReasons)
        } else {
            journeyStateManager.setStateToTracking(tracker)
        }
    }

    /**
     * Logs the tracker id and passes the exception on; handleTrackerException also accepts a null
     * id.
     */
    override fun handleTracker(tracker: Tracker, exception: SdkApiException) {
        Log.e(
            "JourneyTracking#TrackerListenerImpl",
            "onError() -> trackerId=${tracker.trackerId}",
        )
        handleTrackerException(
            exception,
            tracker.trackerId,
        )
    }

    /**
     * Only CHECK_IN, TRACKING, CHECKOUT, CLOSING and CLOSED lead to work; every other state is
     * only logged.
     */
    override fun updateTracker(tracker: Tracker, trackerData: TrackerDataX, trackerState: TrackerState) {
        Log.d(
            "JourneyTracking#TrackerListenerImpl#onTrackerStateChanged",
            "onUpdate() -> trackerState=${trackerState.name}",
        )
        when (trackerState) {
            TrackerState.CHECK_IN -> {
                updateReadiness()
            }
            TrackerState.TRACKING -> {
                handleTracking(tracker)
            }
            TrackerState.CHECKOUT -> {
                // The hard cast requires checkout data to be a TrackerData, or it throws
                // ClassCastException.
                handleCheckingOut((trackerData as TrackerData).checkingOutReasons)
            }
            TrackerState.CLOSING -> {
                handleClosing()
            }
            TrackerState.CLOSED -> {
                // The id must be non-null, or !! throws. The closing source falls back to APP when
                // the data is not a TrackerData or carries no source.
                closeJourneyTracker(
                    tracker.trackerId!!,
                    (trackerData as? TrackerData)?.closingSource ?: JourneyTracking.ClosingSource.APP,
                )
            }
            else -> { }
        }
    }

    private fun closeJourneyTracker(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
        journeyStateManager.setStateToClosed(
            trackerId,
            closingSource,
        )
    }

    /**
     * Only CHECKOUT_WARNING is forwarded; it is launched in sdkScope on the main dispatcher, so
     * the listener runs there and not on the caller's thread.
     */
    override fun onWarning(trackerWarning: TrackerWarning) {
        Log.d(
            "JourneyTracking#TrackerListenerImpl",
            "onWarning() ->${trackerWarning.name}",
        )
        when (trackerWarning) {
            TrackerWarning.CHECKOUT_WARNING -> {
                checkoutWarningListener?.apply {
                    sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                        onCheckoutWarning()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Works in two steps: a first when over the error type requests a state change, then a second,
     * exhaustive when derives an optional StateChangeEvent and notifies stateChangeEventListener
     * if it is non-null. The second step runs even when the first changed nothing, except after
     * the early return for the not-found errors.
     */
    fun handleTrackerException(
        trackerException: SdkApiException,
        trackerId: TrackerId?,
    ) {
        val currentState = journeyStateManager.state
        val errorType = trackerException.errorType
        val message = trackerException.message
        Log.e(
            "JourneyTracking#TrackerListenerImpl#trackerError",
            "TrackerExceptionType: type=$errorType Message=$message",
            trackerException,
        )
        when (errorType) {
            (SdkApiException.ErrorType.ENTITY_NOT_FOUND),
            (SdkApiException.ErrorType.NOT_FOUND),
            -> {
                when (currentState.value) {
                    // This return leaves the whole function, so for these errors in state value 1,
                    // 2 or 3 there is neither a state change nor an event. In other states
                    // SERVER_FAILURE is set and ServerFailureState is still emitted below.
                    1, 2, 3 -> return
                    else -> {
                        journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.SERVER_FAILURE)
                    }
                }
            }
            // Without a tracker id nothing is closed, and the second step also emits no event.
            TRACKER_NOT_ACTIVE -> {
                if (trackerId != null) {
                    journeyStateManager.setStateToClosed(
                        trackerId,
                        JourneyTracking.ClosingSource.BACKEND,
                    )
                }
            }
            (USER_INFO_REQUIRED),
            (USER_INSOLVENT),
            (UNKNOWN_API_ERROR),
            -> {
                // These errors request ready again instead of a failure state; of the three, only
                // UNKNOWN_API_ERROR then emits ServerFailureState.
                journeyStateManager.requestReadyState()
            }
            (UNABLE_TO_DISPLAY) -> {
                journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.UNABLE_TO_DISPLAY_TICKET)
            }
            TRACKING_ELSEWHERE -> {
                journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
            }
            (CONNECTION_TIMEOUT),
            (NO_CONNECTION),
            -> {
                // Connectivity errors change the state only when the state value is 5, yet
                // ServerFailureState is emitted below whatever the state.
                if (currentState.value == 5) {
                    journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.CONNECTIVITY)
                }
            }
            COMMUNITY_MISMATCH -> {
                if (currentState.value == 5) {
                    Log.d(
                        "JourneyTracking#TrackerListenerImpl#trackerError",
                        "From: ${currentState::class.java.simpleName} To: TEMPORARY_FAILURE",
                    )
                    journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.SERVER_FAILURE)
                }
            }
            (STATION_NOT_FOUND) -> {
                if (currentState.value == 5) {
                    journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                }
            }
            INTERNAL -> {
                journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.SERVER_FAILURE)
            }
            TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION -> {
                journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.EXPIRED_CLIENT)
            }
            // No state change here and no event in the second step.
            ALREADY_EXISTS -> {
            }
        }

        // This when is used as a value, so it has to stay exhaustive over ErrorType; a new error
        // type without a branch here will not compile.
        when (errorType) {
            USER_INSOLVENT -> null
            USER_INFO_REQUIRED -> null
            UNABLE_TO_DISPLAY -> null
            ALREADY_EXISTS -> null
            // Example: TRACKER_NOT_ACTIVE with id X yields TrackerNotActiveState(X) after the
            // first step closed X with the BACKEND source.
            TRACKER_NOT_ACTIVE -> if (trackerId != null) TrackerNotActiveState(trackerId) else null
            TRACKING_ELSEWHERE -> TrackingElsewhereState
            // Every type in this group reports ServerFailureState with the exception's code, even
            // where the first step left the state unchanged.
            NOT_FOUND,
            ENTITY_NOT_FOUND,
            UNKNOWN_API_ERROR,
            INTERNAL,
            NO_CONNECTION,
            CONNECTION_TIMEOUT,
            COMMUNITY_MISMATCH,
            STATION_NOT_FOUND,
            -> ServerFailureState(
                trackerException.code,
            )
            TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION -> UnsupportedClientVersionState
        }.also {
            if (it != null) stateChangeEventListener.invoke(it)
        }
    }

    /**
     * Moves to checking out only from state value 1, 7 or 13; in any other state the callback only
     * logs.
     */
    private fun handleCheckingOut(checkingOutReasons: Set<JourneyTracking.CheckingOutReason>) {
        Log.d("JourneyTracking#TrackerListenerImpl", "trackerIsCheckingOut() -> $checkingOutReasons")
        when (journeyStateManager.state.value) {
            1,
            7,
            13,
            -> {
                journeyStateManager.setStateToCheckingOut(checkingOutReasons)
            }
            else -> { // do nothing
            }
        }
    }

    /**
     * Accepts the same states as checkout plus state value 11; in other states the closing
     * callback only logs.
     */
    private fun handleClosing() {
        Log.d("JourneyTracking#TrackerListenerImpl", "trackerIsClosing()")
        when (journeyStateManager.state.value) {
            1,
            7,
            11,
            13,
            -> {
                journeyStateManager.setStateToClosing()
            }
            else -> { // do nothing
            }
        }
    }
}
