/*
 * Checks whether the active tracker on the server belongs to this client, and keeps polling while
 * the journey is not ready because tracking happens elsewhere. onTrackerNotOwned sets that reason
 * and starts a coroutine loop in sdkScope that waits idleCheckIntervalMs and then fetches the
 * tracker, retrying on server errors. When the tracker is reported not found while that reason is
 * still set, polling stops, the ready state is requested and the fallback handler starts.
 * Activation and passivation lifecycle events start and stop the loop, and monitorJob keeps at
 * most one loop running.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * stateManager and fallbackHandler may be null and can be set later; every call on them is skipped
 * while they are null. The lifecycle listener is registered during construction.
 */
internal open class TrackerActiveMonitor(
    private val trackerHttpAdapter: TrackingHttpApi,
    private var stateManager: JourneyStateManager?,
    private var fallbackHandler: TrackingServiceController?,
    private val lifeCycleMonitor: LifeCycleMonitor,
    private val sdkScope: CoroutineScope,
    private val idleCheckIntervalMs: Long = 15_000
) {
    private val logTag = "TrackerActiveMonitor"
    /**
     * Non-null while a polling loop runs; it stops a second loop from being started.
     */
    private var monitorJob: Job? = null

    init {
        registerLifeCycleListener()
    }

    fun setStateManager(journeyStateManager: JourneyStateManager?) {
        this.stateManager = journeyStateManager
    }

    fun setFallbackHandler(fallbackHandler: TrackingServiceController?) {
        this.fallbackHandler = fallbackHandler
    }

    private fun registerLifeCycleListener() {
        lifeCycleMonitor.addListener { event ->
            onLifeCycleEvent(event as LifeCycleEvent)
        }
    }

    /**
     * A successful answer with owned false sets TRACKING_ELSEWHERE. An owned tracker, or an error
     * other than not found, changes nothing, and polling keeps running.
     */
    suspend fun verifyTrackerOwnership() {
        when (val result = awaitWithRetryOn5xx(trackerHttpAdapter)) {
            is arrow.core.Either.Right -> {
                val trackerData = result.value
                if (!trackerData.owned) {
                    stateManager?.setStateToNotReady(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
                }
            }
            is arrow.core.Either.Left -> {
                val failure = result.value
                if (failure.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR && isTrackingElsewhere()) {
                    // The loop may be cancelling itself here. Cancellation only takes effect at
                    // its next suspension point, so the ready request and the fallback start below
                    // still run.
                    stopMonitoring()
                    stateManager?.requestReadyState()
                    fallbackHandler?.start()
                }
            }
        }
    }

    private fun onLifeCycleEvent(event: LifeCycleEvent) {
        when (event.lifeCycleState) {
            // Activation resumes polling only if the state still carries TRACKING_ELSEWHERE.
            LifeCycleEvent.LifeCycleState.ACTIVATED -> if (isTrackingElsewhere()) startMonitoring()
            LifeCycleEvent.LifeCycleState.PASSIVATED -> stopMonitoring()
            else -> {}
        }
    }

    private fun isTrackingElsewhere(): Boolean {
        val state = stateManager?.state
        return if (state is FlagSetSource) {
            state.flags.contains(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
        } else
            false
    }

    /**
     * The server holds the active tracker as this client's: no ownership polling is needed.
     */
    fun onTrackerOwned() {
        stopMonitoring()
    }

    /**
     * The active tracker belongs to another client: the journey becomes not ready and ownership
     * is polled until the tracker is gone.
     */
    fun onTrackerNotOwned() {
        stateManager?.setStateToNotReady(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
        startMonitoring()
    }

    /**
     * Fetches the active tracker, asking again (up to 3 attempts) while the server answers 5xx.
     */
    private suspend fun awaitWithRetryOn5xx(
        api: TrackingHttpApi
    ): arrow.core.Either<ErrorResponseInternal, com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest> {
        var result = CallbackAwaiter.await(api)
        var attempt = 1
        // Example: two SERVER_ERROR answers followed by a success give three calls, while three
        // SERVER_ERROR answers stop at attempt 3 and return the last error. Retries happen without
        // delay, and any other failure is returned at once.
        while (attempt < 3 && result is arrow.core.Either.Left && result.value.kind == ErrorResponseInternal.Kind.SERVER_ERROR) {
            result = CallbackAwaiter.await(api)
            attempt++
        }
        return result
    }

    internal fun startMonitoring() {
        if (monitorJob == null) {
            Log.d(logTag, "startMonitoringTrackerIfIdle")
            monitorJob = sdkScope.launch {
                while (isActive) {
                    // The wait comes first, so the first ownership check runs one interval after
                    // starting, 15 000 ms by default.
                    delay(idleCheckIntervalMs)
                    verifyTrackerOwnership()
                }
            }
        }
    }

    internal fun stopMonitoring() {
        monitorJob?.let {
            Log.d(logTag, "stopMonitoringTrackerIfRunning")
            it.cancel()
            monitorJob = null
        }
    }
}
