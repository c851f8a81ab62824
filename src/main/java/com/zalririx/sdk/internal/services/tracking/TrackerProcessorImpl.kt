/*
 * trackerData is the state that all steps share: each change replaces it with a copy and reports
 * it to the listener, then hands it to trackerSqliteAdapter.count or, on close, removes it. start
 * must run first, since it subscribes to flush results, and those results, not checkout itself,
 * finish the tracker. Events are dropped once the state reads CLOSED, and the tracking monitors
 * are stopped both on checkout and on close.
 */
package com.zalririx.sdk.internal.services.tracking

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.BleFlow
import com.zalririx.sdk.internal.CheckoutWarningScheduler
import com.zalririx.sdk.internal.CommunityDataSource
import com.zalririx.sdk.internal.MotionDataVersionStore
import com.zalririx.sdk.internal.ComponentRegistry
import com.zalririx.sdk.internal.DurationTimer
import com.zalririx.sdk.internal.EventSubmitter
import com.zalririx.sdk.internal.FlushResult
import com.zalririx.sdk.internal.OutdatedLocationMonitor
import com.zalririx.sdk.internal.SensorDataCollector
import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.StateChangeEvent
import com.zalririx.sdk.internal.TrackerDataStore
import com.zalririx.sdk.internal.TrackerEventListener
import com.zalririx.sdk.internal.TrackerState2
import com.zalririx.sdk.internal.TrackingEventSink
import com.zalririx.sdk.internal.WarningsStore
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Processor of one tracker. While it tracks, heartbeats, checkout warnings and the outdated
 * location watch run and every event goes to the tracker's event sink. A checkout stores the
 * checkout event (and the close event when the token is to be closed); the flush results of the
 * tracker then move it to closing and closed.
 */
internal class TrackerProcessorImpl(
    private val context: Context,
    private val serverClock: ServerClock,
    private val trackingMonitors: ComponentRegistry,
    private val beaconFlow: BleFlow,
    private val checkoutWarningMonitor: CheckoutWarningScheduler,
    private val heartbeatMonitor: DurationTimer,
    private val trackerSqliteAdapter: TrackerDataStore,
    private val eventSink: TrackingEventSink,
    private val sensorDataCollector: SensorDataCollector,
    trackerData: TrackerData,
    private val sdkScope: CoroutineScope,
    private val locationOutdatedManager: OutdatedLocationMonitor,
    private val trackerDataListener: TrackerEventListener?,
    private val flushResults: Flow<FlushResult>,
    private val warningManager: WarningsStore,
    private val trackingParametersAdapter: CommunityDataSource,
    private val telemetryService: EventSubmitter,
    private val motionDataRepository: MotionDataVersionStore,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
) : TrackerProcessor {

    /**
     * Volatile so a copy assigned on one thread, such as a flush-result coroutine in sdkScope, is
     * seen by readers on others; every change assigns a whole new copy.
     */
    @Volatile
    override var trackerData: TrackerData = trackerData
        private set

    /**
     * Set by setOnCloseListener and invoked when a close flush result arrives; if it is null,
     * nobody is told.
     */
    private var onCloseListener: (() -> Unit)? = null
    /**
     * Collection of flushResults begun by start; cancelled on close so a finished processor stops
     * reacting.
     */
    private var flushJob: Job? = null

    override fun trackerData(): TrackerDataX = trackerData

    override fun start(trackerResumeReason: TrackerProcessor.TrackerResumeReason) {
        // Only logged; the reason does not change what start does.
        Log.d(TAG, "start() reason=$trackerResumeReason trackerId=${trackerData.id}")
        // Without this subscription a checkout never leads to closing or closed.
        flushJob = flushResults.onEach(::onFlushResult).launchIn(sdkScope)
        // Only a TRACKING tracker restarts its monitors; one resumed in CHECKOUT just waits for
        // its flush results.
        if (trackerData.state == TrackerState.TRACKING) {
            startTracking()
        }
    }

    override fun onTrackingEvent(trackingEvent: TrackingEvent) {
        // Once closed, events are dropped rather than sent to the sink.
        if (trackerData.state != TrackerState.CLOSED) {
            eventSink.onTrackingEvent(trackingEvent)
        }
    }

    /**
     * A DataEvent is passed on as a tracking event, so the same CLOSED check applies.
     */
    override fun processEvent(event: DataEvent) = onTrackingEvent(event)

    override suspend fun checkout(checkoutReason: CheckoutReason) = checkout(false, checkoutReason)

    /**
     * Only a tracking tracker is checked out; a later call finds it in CHECKOUT and does nothing.
     */
    override suspend fun checkout(shouldCloseToken: Boolean, checkoutReason: CheckoutReason) {
        if (trackerData.state != TrackerState.TRACKING) {
            Log.w(TAG, "checkout() ignored in state ${trackerData.state}")
            return
        }
        // One timestamp serves the checkout event, the close event and the stored times, so they
        // all match.
        val now = serverClock.timer
        // Only USER_ACTION is attributed to the user; any other reason counts as the app's.
        val source = if (checkoutReason == CheckoutReason.USER_ACTION) TrackingEventSource.USER else TrackingEventSource.APP
        eventSink.onTrackingEvent(CheckoutEvent(false, checkoutReason, source, now))
        // With shouldCloseToken, checkedOutAt and closingAt both get the time t of now and the
        // close event is sent at once; otherwise closingAt is set later, when CHECKOUT_SENT
        // arrives.
        trackerData = if (shouldCloseToken) {
            eventSink.onCloseEvent(CloseEvent(source, now))
            trackerData.copy(checkedOutAt = now.time, closingAt = now.time)
        } else {
            trackerData.copy(checkedOutAt = now.time)
        }
        // Stopping before saving and announcing means no further heartbeats or checkout warnings
        // are scheduled after the checkout event.
        stopTracking()
        trackerSqliteAdapter.count(trackerData)
        // Sent with the checkout reason although the tracker is not closed yet; closing follows
        // from flush results.
        stateChangeEventListener(StateChangeEvent.CloseState(checkoutReason))
        trackerDataListener?.onDataX(trackerData)
    }

    override fun setOnCloseListener(onClose: () -> Unit) {
        // Replaces any earlier listener; only the latest one is called.
        onCloseListener = onClose
    }

    private fun startTracking() {
        // Heartbeats go through onTrackingEvent, so they stop reaching the sink once the state
        // reads CLOSED.
        heartbeatMonitor.schedule(trackerData.getHeartbeatInterval()) { onTrackingEvent(it) }
        checkoutWarningMonitor.schedule(trackerData.getCheckoutWarningInterval(), object : CheckoutWarningListener {
            override fun onCheckoutWarning() {
                // A checkout warning is both sent as an event and reported to the listener.
                onTrackingEvent(WarningEvent(serverClock.timer))
                trackerDataListener?.onWarning(TrackerWarning.CHECKOUT_WARNING)
            }
        })
        locationOutdatedManager.start()
        sensorDataCollector.startCollection()
    }

    private fun stopTracking() {
        heartbeatMonitor.cancel()
        checkoutWarningMonitor.cancel()
        locationOutdatedManager.stop()
        sensorDataCollector.stopCollection()
    }

    /**
     * A sent checkout moves the tracker to closing and stores its close event for the final flush; a
     * sent close or a tracker the server no longer holds as active closes it, publishes the closed
     * tracker, removes it locally and calls the close listener.
     */
    private fun onFlushResult(flushResult: FlushResult) {
        // Results for other trackers come through the same flow and are ignored.
        if (flushResult.trackerId != trackerData.id) return
        when (flushResult.flushEventType) {
            // Acts only while the state reads CHECKOUT; in any other state this result is ignored.
            TrackerState2.CHECKOUT_SENT -> if (trackerData.state == TrackerState.CHECKOUT) {
                val now = serverClock.timer
                eventSink.onCloseEvent(CloseEvent(TrackingEventSource.APP, now))
                // Unlike a checkout with shouldCloseToken, this close event is always attributed
                // to the app.
                trackerData = trackerData.copy(closingAt = now.time)
                trackerSqliteAdapter.count(trackerData)
                trackerDataListener?.onDataX(trackerData)
            }

            TrackerState2.CLOSED_SENT, TrackerState2.TRACKER_NOT_ACTIVE -> {
                // This branch has no state check, so it may run while still tracking; the monitors
                // are stopped here as well.
                stopTracking()
                trackerData = trackerData.copy(closedAt = serverClock.timer.time)
                trackerDataListener?.onDataX(trackerData)
                // The listener sees the closed data before the tracker is removed from the store.
                trackerSqliteAdapter.remove(trackerData)
                // Cancels this very collection, so later flush results go unhandled; the rest of
                // this block still runs.
                flushJob?.cancel()
                onCloseListener?.invoke()
            }

            else -> Unit
        }
    }

    companion object {
        private const val TAG = "TrackerProcessor"
    }
}
