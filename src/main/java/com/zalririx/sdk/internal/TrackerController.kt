/*
 * Holds the latest tracker snapshot pushed by the tracking service and answers tracker queries and
 * commands from it. Construction registers the controller as the service's event listener; onDataX
 * stores each snapshot, then notifies the app listener. Getters read through withTrackerData, so
 * they give null or a default until a loaded TrackerData arrives. Commands check the current state
 * and reach TrackingServiceController only when it allows.
 */
package com.zalririx.sdk.internal

import android.app.Notification
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.BackgroundHighAccuracyTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutEnabledClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.SyncIntervalTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackingIdleTimerClientOption
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import kotlin.coroutines.resume

internal class TrackerController(
    val trackersManager: TrackingServiceController,
    val serverClock: ServerClock
) : Tracker2, TrackerEventListener {

    private var listener: TrackerListener? = null

    /**
     * Starts as not loaded and is replaced only through setTrackerData.
     */
    private var data: TrackerDataX = TrackerDataNotLoaded

    init {
        // Registering at construction lets the service push data and warnings from the start.
        trackersManager.handleTrackerEventListener(this)
    }

    override fun isBeOutEnabled(): Boolean {
        // True if any BeOut option is present; false while data isn't loaded, since the option set
        // is then empty.
        return clientOptions.any { it is BeOutEnabledClientOption }
    }

    /**
     * Uses the first polling-interval option, read as milliseconds, so a value of 5000 gives 5
     * seconds; a missing option or unloaded data yields the default.
     */
    override fun getBeOutPollingInterval(): Duration = clientOptions
        .mapNotNull { it as? BeOutPollingIntervalTrackerClientOption }
        .firstOrNull()
        ?.beOutPollingInterval?.toLong()
        ?.let(Duration.Companion::ofMillis)
        ?: BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL

    /**
     * Same lookup as the polling interval: first sync option in milliseconds, else the default.
     */
    override fun getSyncInterval(): Duration = clientOptions
        .mapNotNull { it as? SyncIntervalTrackerClientOption }
        .firstOrNull()
        ?.syncInterval?.toLong()
        ?.let(Duration.Companion::ofMillis)
        ?: SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL

    /**
     * Here the option already holds a Duration; without it the timer is 180000 ms, three minutes.
     */
    override fun getTrackingIdleTimer(): Duration = clientOptions
        .mapNotNull { it as? TrackingIdleTimerClientOption }
        .firstOrNull()
        ?.trackingIdleTimer
        ?: Duration.ofMillis(180000L)

    val backgroundHighAccuracyStrategyName: BackgroundHighAccuracyStrategyName
        get() = clientOptions.mapNotNull { it as? BackgroundHighAccuracyTrackerClientOption }
            .firstOrNull()
            ?.highAccuracyStrategyName
            ?: BackgroundHighAccuracyStrategyName.default

    override fun getCheckInStationName(): String? = withTrackerData(CheckInStationNameMapper)

    override fun getCommunityId(): CommunityId? = withTrackerData(CommunityIdMapper)

    override fun getExternalData(): Map<String, String>? = withTrackerData(ExternalDataMapper)

    override fun getTrackerElapsedTime(): Duration? = withTrackerData {
        // Measured from check-in to the server clock's current time.
        it.checkedInAt.durationTo(serverClock.getTimer().time)
    }

    override fun getTrackerId(): TrackerId? = withTrackerData(TrackerIdMapper)

    override fun getTrackerStartTime(): Instant? = withTrackerData(CheckedInAtMapper)

    /**
     * Read straight from data, so unlike the getters above it has a value in every state,
     * including NOT_LOADED.
     */
    override fun getTrackerState(): TrackerState = data.state

    override fun getTravelAuthorisationsAndTravellers(): List<TrackerTravelAuthorisationCheckedIn>? =
        withTrackerData(TravelAuthorisationsMapper)

    fun setTrackerData(trackerData: TrackerDataX) {
        Log.d(TAG, "setTrackerData($trackerData)")
        data = trackerData
    }

    fun resume(): Boolean {
        Log.d(TAG, "resume() trackerState=${trackerState.name}")

        // Starts the service only before tracking begins; the result tells the caller whether
        // start was requested.
        return when (trackerState) {
            TrackerState.NOT_LOADED, TrackerState.CHECK_IN -> {
                trackersManager.start()
                true
            }
            else -> {
                Log.d(TAG, "Tracker must be in TrackerState.NOT_LOADED or TrackerState.CHECK_IN state")
                false
            }
        }
    }

    fun updateNotification(notification: Notification) {
        trackersManager.setServiceNotification(notification)
    }

    @Suppress("unused")
    override fun onWarning(trackerWarning: TrackerWarning) {
        Log.d("Tracker#onWarning() ", "TrackerWarning=$trackerWarning")
        listener?.onWarning(trackerWarning)
    }

    override fun addTicketClosedEvent() {
        // Both ticket events are stamped with the server clock's timer.
        trackersManager.onTrackingEvent(TicketClosedEvent(serverClock.getTimer()))
    }

    override fun addTicketOpenedEvent() {
        trackersManager.onTrackingEvent(TicketOpenedEvent(serverClock.getTimer()))
    }

    @Suppress("unused")
    fun checkout(activate: Boolean) {
        Log.d("Tracker#checkout", "Tracker state: $trackerState")
        // The block yields null for NOT_LOADED and CHECK_IN, and withTrackerData yields null
        // without loaded TrackerData; either way the elvis throws IllegalStateException. Terminal
        // states only log.
        withTrackerData {
            val trackState = trackerState
            when (trackState) {
                TrackerState.TRACKING -> {
                    trackersManager.setTrackerActive(it, activate)
                }
                TrackerState.CHECKOUT, TrackerState.CLOSING, TrackerState.CLOSED -> {
                    Log.d(TAG, "Checkout ignored, because tracker is in ${it.state} state")
                }
                TrackerState.NOT_LOADED, TrackerState.CHECK_IN -> null
            }
        } ?: error("Tracker must be in TrackerState.TRACKING state, now in: $trackerState")
    }

    @Suppress("unused")
    fun checkIn(checkInParams: CheckInParamsWithPositions) {
        Log.d("Tracker#checkIn", "Tracker state: $trackerState")
        // In any other state the continuation is resumed at once with InvalidState, so the
        // suspended caller is not left waiting.
        if (TrackerState.CHECK_IN == trackerState) {
            trackersManager.checkIn(checkInParams)
        } else {
            checkInParams.continuation.resume(CheckInError.InvalidState)
        }
    }

    @Suppress("unused")
    fun closeTracking(reason: CheckoutReason) {
        Log.d("Tracker#closing", "Tracker state: $trackerState")
        withTrackerData {
            // Outside TRACKING closing is silently skipped, unlike checkout, which throws before
            // check-in.
            if (it.state == TrackerState.TRACKING) {
                trackersManager.checkOut(it, reason)
            }
        }
    }

    fun setListener(listener: TrackerListener?) {
        this.listener = listener
    }

    @Suppress("unused")
    override fun onData(trackerData: TrackerData?, e: SdkApiException) {
        Log.d("Tracker#onError() ", "TrackerData=$trackerData", e)
        // Only the exception reaches the listener; the tracker data is just logged.
        this.listener?.handleTracker(this, e)
    }

    override fun onDataX(source: TrackerDataX) {
        // Stored before notifying, so the trackerState and trackerId reads and the listener all
        // see the new snapshot.
        setTrackerData(source)
        Log.d("Tracker#onUpdate() ", "TrackState=${trackerState.name} TrackId=$trackerId")
        this.listener?.updateTracker(this, source, trackerState)
    }

    /**
     * Pre-check-in and not-loaded states carry no TrackerData, so block runs only for loaded data;
     * for example getTrackerId returns null until such data arrives.
     */
    private fun <C> withTrackerData(block: (TrackerData) -> C): C? = when (val data = data) {
        TrackerDataPreCheckIn, TrackerDataNotLoaded -> null
        is TrackerData -> block(data)
    }

    /**
     * Empty rather than null when data isn't loaded, so each option getter falls back to its
     * default.
     */
    private val clientOptions: Set<TrackerClientOption>
        get() = withTrackerData(ClientOptionsMapper) ?: setOf()

    companion object {
        private const val TAG = "Tracker"
    }
}
