/*
 * Coordinates checking in, resuming and checking out a tracker, using local tracker and event
 * stores, an HTTP API and a bound foreground tracking service. Work that needs the service goes
 * through onAction, which sends an Execute event to a synchronized state machine. In Idle the
 * machine starts and binds the service. In Starting it queues actions until the binder connects,
 * and in Running it hands them to the service's CallbackRegistry. In Error it keeps them until a
 * lifecycle ACTIVATED event retries the start. At most one TrackerProcessor is held: a new one is
 * built only for a different tracker id, and a null or CLOSED tracker clears it and requests a
 * stop.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.internal.CheckoutWarningScheduler
import com.zalririx.sdk.internal.PlayServicesInfo
import com.zalririx.sdk.internal.DefaultDurationProvider
import com.zalririx.sdk.internal.DispatcherProvider
import com.zalririx.sdk.internal.TrackingEventSink
import com.zalririx.sdk.internal.TrackingEventStore
import com.zalririx.sdk.internal.TrackerState2
import com.zalririx.sdk.internal.FlushResult
import com.zalririx.sdk.internal.DurationTimer
import com.zalririx.sdk.internal.DataStore
import com.zalririx.sdk.internal.LifeCycleMonitor
import com.zalririx.sdk.internal.OutdatedLocationMonitor
import com.zalririx.sdk.internal.ComponentType
import com.zalririx.sdk.internal.MotionDataVersionStore
import com.zalririx.sdk.internal.PositionMonitor
import com.zalririx.sdk.internal.PositionDetectorFactory
import com.zalririx.sdk.internal.ElapsedTimer
import com.zalririx.sdk.internal.SensorDataCollector
import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.WakeLockManager
import com.zalririx.sdk.internal.StateChangeEvent
import com.zalririx.sdk.internal.EventSubmitter
import com.zalririx.sdk.internal.TrackerActiveMonitor
import com.zalririx.sdk.internal.TrackerEventListener
import com.zalririx.sdk.internal.Tracker2
import com.zalririx.sdk.internal.TrackingEventBufferImpl
import com.zalririx.sdk.internal.SdkApiException
import com.zalririx.sdk.internal.TrackingHttpApi
import com.zalririx.sdk.internal.TrackerDataStore
import com.zalririx.sdk.internal.TrackingServiceController
import com.zalririx.sdk.internal.ComponentRegistry
import com.zalririx.sdk.internal.CommunityDataSource
import com.zalririx.sdk.internal.CallbackRegistry
import com.zalririx.sdk.internal.WarningsStore
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.BleFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.ArrayList

/**
 * The constructor collaborators are kept for the manager's lifetime, and most are passed unchanged
 * into each new TrackerProcessorImpl; initialState lets the state machine begin somewhere other
 * than Idle.
 */
internal class TrackersManager constructor(
    private val context: Context,
    private val trackerHttpAdapter: TrackingHttpApi,
    private val trackerSqliteAdapter: TrackerDataStore,
    private val eventsSqliteAdapter: TrackingEventStore,
    private val trackingMonitors: ComponentRegistry,
    private val beaconFlow: BleFlow,
    private val heartbeatMonitor: DurationTimer,
    private val checkoutWarningMonitor: CheckoutWarningScheduler,
    private val locationOutdatedManager: OutdatedLocationMonitor,
    private val warningManager: WarningsStore,
    private val sensorDataCollector: SensorDataCollector,
    private val positionStrategyHandlerFactory: PositionDetectorFactory,
    private val sdkScope: CoroutineScope,
    private val serverClock: ServerClock,
    private val flushResults: Flow<FlushResult>,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val trackingParametersAdapter: CommunityDataSource,
    private val telemetryService: EventSubmitter,
    private val lifeCycleMonitor: LifeCycleMonitor,
    private val deviceInfo: PlayServicesInfo,
    private val motionDataRepository: MotionDataVersionStore,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
    private val dispatcherProvider: DispatcherProvider = DefaultDurationProvider(),
    initialState: MachineState = MachineState.Idle,
) : TrackingServiceController {

    /**
     * One instance serves both bindService and unbindService, so the unbind matches the earlier
     * bind.
     */
    private val serviceConnection = TrackerServiceConnection()
    /**
     * Collector of flushResults started by reconcileWithServer; it is cancelled before each
     * relaunch so at most one collector from this manager runs.
     */
    private var flushJob: Job? = null

    /**
     * Processor of the current tracker, or null when none is active; isDifferentTracker compares
     * incoming tracker ids against its trackerData.
     */
    private var trackerProcessor: TrackerProcessor? = null
    private var trackerDataListener: TrackerEventListener? = null
    /**
     * Last notification given to setServiceNotification; it is attached to the service start
     * intent and reposted when the service connects.
     */
    private var serviceNotification: Notification? = null

    private val stateMachine = StateMachine(initialState)

    /**
     * Kept as a field so the same instance can be both added to and removed from lifeCycleMonitor;
     * it is registered only while a service start has failed.
     */
    private val lifeCycleCallback = DataStore { event ->
        onLifeCycleEvent(event as LifeCycleEvent)
    }

    init {
        trackerActiveMonitor.setFallbackHandler(this)
    }

    override fun handleTrackerEventListener(trackerDataListener: TrackerEventListener) {
        this.trackerDataListener = trackerDataListener
    }

    override fun onTrackingEvent(trackingEvent: TrackingEvent) {
        // Events arriving while no processor exists are dropped.
        trackerProcessor?.onTrackingEvent(trackingEvent)
    }

    /**
     * Runs on the HTTP success path after the server accepted the check-in. The result of count is
     * treated as the outcome of local storage: any value above -1 continues, while -1 or lower
     * reports an error, and notifyError also stops the service.
     */
    private fun checkInAndStore(
        checkInParamsWithPositions: CheckInParamsWithPositions,
        trackerData: TrackerData
    ) {
        Log.d(tag, "CreateTracker POST to server with success")
        val locallyStored = trackerSqliteAdapter.count(trackerData)
        if (locallyStored > -1L) {
            (trackerDataListener as? Tracker2)?.let {
                stateChangeEventListener.invoke(StateChangeEvent.TrackerCreatedState(it))
            }
            // Blocks the calling callback thread until the current motion data version is stored.
            runBlocking {
                motionDataRepository.storeCurrentVersion()
            }

            // The environment event is written straight into the event store under the new tracker
            // id, outside the state machine.
            sendEnvironmentEvent(trackerData.id)
            Log.d(tag, "CreateTracker trackerData stored locally with success")

            setTrackerAndNotify(
                trackerData, TrackerProcessor.TrackerResumeReason.CHECKED_IN
            )

            // Positions gathered before check-in are stored under the new id after the processor
            // start was queued; that start runs later through onAction.
            checkInParamsWithPositions.collectedRecentPositions.forEach {
                eventsSqliteAdapter.saveEvent2(trackerData.id, it)
            }
        } else {
            Log.e(tag, "CreateTracker unable to store trackerData locally")
            notifyError(SdkApiException(-1, "unable to store trackerData in the local db"))
        }
    }

    /**
     * Both the success and failure paths of createTracker end here or in checkInAndStore, after
     * the caller's continuation has already been resumed.
     */
    private fun handleCreateError(errorResponse: ErrorResponseInternal) {
        Log.e(tag, "CreateTracker POST to server failed: ${errorResponse.message}")

        val error = SdkApiException(errorResponse)

        // A tracker that already exists is resumed, and no error is reported for it.
        if (error.errorType == SdkApiException.ErrorType.ALREADY_EXISTS) {
            // We have this tracker already on the server so simply resume it
            start()
            return
        }

        // Any other server error goes to the listener, and notifyError then stops the service.
        notifyError(error)
    }

    /**
     * The resume telemetry is sent in a background coroutine, while resumeTracking runs on the
     * calling thread and blocks on the local store read.
     */
    override fun start() {
        sdkScope.launch {
            telemetryService.submitEvent(
                TelemetryEvent(
                    TelemetryEvent.Type.TrackerResume,
                    Instant.now(),
                    mapOf(
                        "processTime" to ElapsedTimer.instance.elapsedSinceMark().toString()
                    )
                )
            )
        }
        resumeTracking()
    }

    /**
     * Checks out only when the requested id is non-null and equals the current processor's id.
     * Example: processor on A with request A gives checkout(USER_ACTION); request B or null gives
     * "Tracker Processor Not Found", and notifyError also stops the service.
     */
    private suspend fun checkoutActiveTracker(trackerData: TrackerData?, shouldCloseToken: Boolean) {
        val currentTrackerData = trackerProcessor?.trackerData?.id
        val requestedTrackerData = trackerData?.id

        if (currentTrackerData == requestedTrackerData && requestedTrackerData != null) {
            Log.d(tag, "Checkout: trackerId: ${trackerData?.id}")
            trackerProcessor?.checkout(shouldCloseToken, CheckoutReason.USER_ACTION)
        } else {
            Log.e(tag, "Checkout: no tracker service found for the trackerData")
            notifyError(SdkApiException(-1, "Tracker Processor Not Found"))
        }
    }

    /**
     * The trackerData argument is not read: the action checks out whatever processor is current
     * when it runs and does nothing if there is none. runBlocking blocks the thread running the
     * action.
     */
    override fun checkOut(trackerData: TrackerData?, checkoutReason: CheckoutReason) {
        onAction {
            runBlocking {
                getTrackerProcessor()?.checkout(checkoutReason)
            }
        }
    }

    /**
     * Like checkOut, this runs as a state machine action, so it waits until the service path
     * accepts it.
     */
    override fun setTrackerActive(trackerData: TrackerData?, shouldCloseToken: Boolean) {
        onAction {
            runBlocking {
                checkoutActiveTracker(trackerData, shouldCloseToken)
            }
        }
    }

    fun getServiceNotification() = serviceNotification

    fun getTrackerProcessor() = trackerProcessor

    /**
     * Also true when no processor exists, because the null-safe id is then null.
     */
    private fun isDifferentTracker(trackerData: TrackerData) =
        trackerData.id != trackerProcessor?.trackerData?.id

    /**
     * Linear scan for the greatest checkedInAt. Because the comparison is strict, ties keep the
     * earlier entry in iteration order. Example: 100, 300, 300 returns the first 300. An empty set
     * returns null.
     */
    private fun selectLatestTracker(trackerDataSet: Set<TrackerData>): TrackerData? {
        val iterator = trackerDataSet.iterator()
        if (iterator.hasNext()) {
            var max = iterator.next()
            var maxV = max.checkedInAt.toEpochMilli()
            while (iterator.hasNext()) {
                val it = iterator.next()
                val currV = it.checkedInAt.toEpochMilli()
                if (maxV < currV) {
                    max = it
                    maxV = currV
                }
            }
            return max
        }
        return null
    }

    fun handleFlushResult(flushResult: FlushResult) {
        // Only the two late-event outcomes act. Each one reports its state name and then closes
        // the tracker locally; every other flush type is ignored.
        when (flushResult.flushEventType) {
            TrackerState2.LATE_EVENT_DONE,
            TrackerState2.LATE_EVENT_FAILED -> {
                stateChangeEventListener.invoke(StateChangeEvent.FlushingEventState(flushResult.flushEventType.name))
                checkoutTracker(flushResult.trackerId)
            }

            else -> Unit
        }
    }

    /**
     * An unknown id does nothing. A tracker that is not CLOSED gets checkedOutAt from the server
     * clock and is marked CLOSED. Its local rows are deleted before the copy is handed on, so no
     * processor is kept for it.
     */
    fun checkoutTracker(trackerId: TrackerId) {
        // The whole local set is read and searched by id.
        var trackerData = trackerSqliteAdapter.getTrackerIds()
            .find { it.id == trackerId }

        if (trackerData != null) {
            if (trackerData.state != TrackerState.CLOSED) {
                trackerData = trackerData.copy(
                    checkedOutAt = serverClock.timer.time,
                    closedAt = serverClock.timer.time
                )
            }

            // The local rows are removed before setTrackerAndNotify decides, from the copy's
            // state, whether a processor is started or cleared.
            autoCloseTracker(trackerData)
            setTrackerAndNotify(trackerData, TrackerProcessor.TrackerResumeReason.CONTINUED)
        }
    }

    override fun toString(): String = "TrackersManager"

    /**
     * An explicit notification wins. Otherwise the application context is asked only if it
     * implements ServiceNotificationFactory, and if neither gives a notification nothing is
     * posted.
     */
    fun setServiceNotificationInternal(notification: Notification?) {
        val appContext = context.applicationContext
        val notificationFactory = (appContext as? ServiceNotificationFactory)
        val notificationToUse = notification ?: notificationFactory?.createServiceNotification()
        if (notificationToUse != null) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(
                    10101,
                    notificationToUse
                )
        }
    }

    /**
     * Splits the restored set by the server's active tracker id, closes every other local tracker,
     * and resumes the matching one. Example: local {A, B} with server A deletes B and resumes
     * local A; local {B} with server A deletes B, passes A to count and resumes the server copy.
     */
    private fun switchToTracker(
        trackerDataSet: Set<TrackerData>,
        newTracker: TrackerData,
    ) {
        val activeTrackersList = ArrayList<TrackerData>()
        val obsoleteTrackersList = ArrayList<TrackerData>()

        trackerDataSet.forEach {
            if (it.id == newTracker.id)
                activeTrackersList.add(it)
            else
                obsoleteTrackersList.add(it)
        }

        obsoleteTrackersList.forEach {
            autoCloseTracker(it)
        }

        if (activeTrackersList.isEmpty()) {
            // No local copy matches, so the server's tracker goes through the same count call
            // checkInAndStore uses to store it, and its return value is not checked here.
            trackerSqliteAdapter.count(newTracker)
            setTrackerAndNotify(newTracker, TrackerProcessor.TrackerResumeReason.RESUMED)
        } else {
            // The first matching entry in iteration order is used.
            val oldestTracker = activeTrackersList.first()
            setTrackerAndNotify(oldestTracker, TrackerProcessor.TrackerResumeReason.RESUMED)
        }
    }

    /**
     * Logs identity hashes for tracing duplicate starts, then queues the real start as a state
     * machine action, so the processor is created only when that action runs.
     */
    private fun startTrackerProcessorAsync(
        newTracker: TrackerData,
        trackerResumeReason: TrackerProcessor.TrackerResumeReason,
    ) {
        Log.d(
            tag,
            "startTrackerProcessor() " +
                "hash=${this.hashCode()} " +
                "thread=${Thread.currentThread().id} " +
                "trackerDataListener=${trackerDataListener?.hashCode() ?: 0}" +
                " trackerData=${newTracker.hashCode()} " +
                "trackerDataId=${newTracker.id.value()} " +
                "trackerProcessor hash=${trackerProcessor?.hashCode()}"
        )
        onAction {
            startTrackerProcessor(newTracker, trackerResumeReason)
        }
    }

    /**
     * Every action goes through the state machine: it starts the service from Idle, is queued in
     * Starting or Error, and is registered on the service in Running.
     */
    fun onAction(action: () -> Unit) =
        stateMachine.dispatch(MachineEvent.Execute(action))

    /**
     * Order: events for the id, then the tracker row, then a blocking clear of the stored motion
     * data version.
     */
    private fun autoCloseTracker(trackerData: TrackerData) {
        eventsSqliteAdapter.clearEvents(trackerData.id)

        trackerSqliteAdapter.remove(trackerData)

        runBlocking {
            motionDataRepository.clearVersion()
        }
    }

    /**
     * A non-null, non-CLOSED tracker is started. Anything else clears the processor and requests a
     * stop asynchronously on the main dispatcher. A registered listener is then sent
     * TrackerDataPreCheckIn for null or closed trackers, and the tracker itself otherwise.
     */
    private fun setTrackerAndNotify(
        trackerData: TrackerData?,
        trackerResumeReason: TrackerProcessor.TrackerResumeReason,
    ) {
        if (trackerData != null && trackerData.state != TrackerState.CLOSED) {
            startTrackerProcessorAsync(trackerData, trackerResumeReason)
        } else {
            trackerProcessor = null
            sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                requestStop()
            }
        }
        if (trackerDataListener != null) {
            publishTrackerData(
                if (trackerData == null || trackerData.state == TrackerState.CLOSED) TrackerDataPreCheckIn else trackerData
            )
        }
    }

    private fun publishTrackerData(nextTrackerData: TrackerDataX) {
        // The listener is read again inside the coroutine, so a listener replaced before it runs
        // gets the data.
        sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            trackerDataListener?.onDataX(nextTrackerData)
        }
    }

    /**
     * Synchronized on the manager because it is reached both from queued actions and directly from
     * resumeAndAutoClose; the lock keeps the check-and-replace of trackerProcessor in one piece
     * per call.
     */
    @Synchronized
    private fun startTrackerProcessor(
        trackerData: TrackerData,
        trackerResumeReason: TrackerProcessor.TrackerResumeReason,
    ) {
        if (isDifferentTracker(trackerData)) {
            Log.d(tag, "startTrackerProcessor: Create a new TrackerProcessor")
            // Each new tracker gets its own event buffer bound to its id. It is installed on the
            // position factory and monitor before the processor exists.
            val eventSink: TrackingEventSink = TrackingEventBufferImpl(
                eventsSqliteAdapter,
                trackerData.id
            )
            setEventSink(eventSink)

            val newTrackerProcessor = TrackerProcessorImpl(
                context,
                serverClock,
                trackingMonitors,
                beaconFlow,
                checkoutWarningMonitor,
                heartbeatMonitor,
                trackerSqliteAdapter,
                eventSink,
                sensorDataCollector,
                trackerData,
                sdkScope,
                locationOutdatedManager,
                trackerDataListener,
                flushResults,
                warningManager,
                trackingParametersAdapter,
                telemetryService,
                motionDataRepository,
                stateChangeEventListener
            )
            // The processor is assigned and attached to the sink before start is called, and the
            // close listener is set only after start returns.
            trackerProcessor = newTrackerProcessor
            eventSink.addTrackingListener(newTrackerProcessor)
            newTrackerProcessor.start(trackerResumeReason)
            newTrackerProcessor.setOnCloseListener {
                // On close the service is stopped and the listener is called directly on the
                // closing thread, not through publishTrackerData.
                requestStop()
                trackerDataListener?.onDataX(TrackerDataPreCheckIn)
            }
        } else {
            // For the same id the existing processor is kept, and the given resume reason has no
            // effect.
            Log.w(tag, "trackerProcessor already exists -> no need to start tracker processor")
        }
    }

    /**
     * Passing null detaches position output from any tracker, as stopTrackingService does. If no
     * POSITION component is registered, only the factory is updated.
     */
    private fun setEventSink(eventSink: TrackingEventSink?) {
        positionStrategyHandlerFactory.setSink(eventSink)
        val positionMonitor =
            trackingMonitors.resolve(ComponentType.POSITION, PositionMonitor::class.java) as PositionMonitor?
        positionMonitor?.eventSink = eventSink
    }

    /**
     * Handles a failed server fetch. A throwable-based error with no server reply resumes the
     * latest local tracker. Otherwise the flush collector is started: with no local tracker the
     * manager clears itself and stops, a 404 resumes and then auto-closes the latest tracker, and
     * other statuses change nothing more here.
     */
    private fun reconcileWithServer(
        restoredTrackerDataSet: Set<TrackerData>,
        errorResponse: ErrorResponseInternal,
    ) {
        sdkScope.launch {
            val latest: TrackerData? = selectLatestTracker(restoredTrackerDataSet)
            if (errorResponse.isMadeFromThrowable) {
                setTrackerAndNotify(latest, TrackerProcessor.TrackerResumeReason.RESUMED)
            } else {
                flushJob?.cancel()
                // From here on, late-event flush results close the matching local tracker through
                // checkoutTracker.
                flushJob = flushResults.onEach(::handleFlushResult).launchIn(sdkScope)
                if (latest == null) {
                    setTrackerAndNotify(null, TrackerProcessor.TrackerResumeReason.CONTINUED)
                } else if (errorResponse.status == 404) {
                    resumeAndAutoClose(latest, restoredTrackerDataSet)
                }
            }
        }
    }

    private fun reconcileWithActiveTracker(
        restoredTrackerDataSet: Set<TrackerData>,
        activeTrackerData: TrackerData,
    ) {
        sdkScope.launch {
            // Runs off the HTTP callback thread because switchToTracker does blocking store work.
            switchToTracker(restoredTrackerDataSet, activeTrackerData)
        }
    }

    /**
     * The processor starts synchronously with CONTINUED, then a BACKEND_AUTO_CLOSE checkout is
     * queued. It acts on whichever processor is current when the action runs, since checkOut
     * ignores its tracker argument.
     */
    private fun resumeAndAutoClose(trackerData: TrackerData, trackerDataSet: Set<TrackerData>) {
        startTrackerProcessor(trackerData, TrackerProcessor.TrackerResumeReason.CONTINUED)
        checkOut(selectLatestTracker(trackerDataSet), CheckoutReason.BACKEND_AUTO_CLOSE)
    }

    /**
     * The latest local tracker is resumed at once, before the server answers, and is then
     * reconciled with the server's view in the callback. A same-id resume in the callback does not
     * create a second processor.
     */
    private fun resumeTracking() {
        val restoredTrackerDataSet = trackerSqliteAdapter.getTrackerIds()
        val latestTracker = selectLatestTracker(restoredTrackerDataSet)
        if (latestTracker != null) {
            (trackerDataListener as? Tracker2)?.let {
                stateChangeEventListener.invoke(StateChangeEvent.TrackerResumedState(it))
            }
            setTrackerAndNotify(latestTracker, TrackerProcessor.TrackerResumeReason.RESUMED)
        }

        trackerHttpAdapter.fetchCheckIns(object : HttpCallback<TrackerDataRest>() {
            override fun onSuccess(trackerDataRest: TrackerDataRest) {
                // Only an owned tracker is reconciled. A foreign one is reported as an error,
                // which stops the service, and the active monitor is then told it is not owned.
                if (trackerDataRest.owned) {
                    trackerActiveMonitor.onTrackerOwned()
                    Log.d(tag, "getActiveTracker() onSuccess trackerId=${trackerDataRest.id}")
                    val activeTrackerData = trackerDataRest.toDomain()
                    reconcileWithActiveTracker(restoredTrackerDataSet, activeTrackerData)
                } else {
                    notifyError(
                        SdkApiException(
                            67207185,
                            "tracking token does not match tracking token"
                        )
                    )
                    trackerActiveMonitor.onTrackerNotOwned()
                }
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                Log.d(
                    tag,
                    "getActiveTracker() onFailure=${errorResponse.status} ${errorResponse.message} " +
                        "localTrackerDataSet=$restoredTrackerDataSet"
                )
                reconcileWithServer(restoredTrackerDataSet, errorResponse)
            }
        })
    }

    /**
     * The check-in request itself is sent from a state machine action, so it follows the service
     * start path.
     */
    override fun checkIn(checkInParams: CheckInParamsWithPositions) {
        Log.d(tag, "CreateTracker process started")
        onAction {
            createTracker(checkInParams)
        }
    }

    private fun createTracker(createTrackerParams: CheckInParamsWithPositions) {
        trackerHttpAdapter.checkIn(
            createTrackerParams,
            object : HttpCallback<TrackerDataRest>() {
                override fun onSuccess(trackerDataRest: TrackerDataRest) {
                    // The caller's continuation is resumed with null for success before the result
                    // is stored locally, so the caller does not wait on storage.
                    createTrackerParams.continuation.resumeWith(Result.success(null))
                    checkInAndStore(createTrackerParams, trackerDataRest.toDomain())
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    // Known server codes map to typed CheckInError values, and other codes leave
                    // it null. Example: required ["name", "email"] gives UserInfoRequired([Name,
                    // Other("email")]). A missing or non-array field gives UserInfoRequired(null).
                    var checkInError: CheckInError? = when (errorResponse.code) {
                        67174656 -> {
                            val required = (errorResponse
                                .data as? JsonObject)
                                ?.readStringList("required")
                                ?.map {
                                    when (it) {
                                        "dateOfBirth" -> CheckInError.UserInfoRequired.DateOfBirth
                                        "name" -> CheckInError.UserInfoRequired.Name
                                        else -> CheckInError.UserInfoRequired.Other(it)
                                    }
                                }
                            CheckInError.UserInfoRequired(required)
                        }

                        // A missing reason or non-object data gives Insolvent(null).
                        67207172 -> {
                            CheckInError.Insolvent(
                                (errorResponse
                                    .data as? JsonObject)
                                    ?.readStringValue("reason")
                                    ?.let {
                                        when (it) {
                                            "invalidPaymentMethodForSelectedRegion" -> CheckInError.Insolvent.InvalidPaymentMethodForSelectedRegion
                                            "unsettledTransactions" -> CheckInError.Insolvent.UnsettledTransactions
                                            else -> CheckInError.Insolvent.Other(it)
                                        }
                                    }
                            )
                        }

                        67240449 -> {
                            CheckInError.UserAgeMismatch
                        }

                        67240450 -> {
                            CheckInError.UserHasFullPass
                        }

                        else -> null
                    }
                    // A network failure replaces any code-based mapping. It requires throwable to
                    // be set for NETWORK_ERROR, because the non-null assertion throws otherwise.
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NETWORK_ERROR) {
                        checkInError = CheckInError.Network(errorResponse.throwable!!)
                    } else if (checkInError == null) {
                        // Unknown keeps the raw status, code, message, data text and throwable for
                        // the caller.
                        checkInError = CheckInError.Unknown(
                            errorResponse.status,
                            errorResponse.code,
                            errorResponse.message,
                            errorResponse.data?.toString(),
                            errorResponse.throwable
                        )
                    }

                    // The caller is resumed first; handleCreateError then either resumes via start
                    // for ALREADY_EXISTS or reports the error and stops the service.
                    createTrackerParams.continuation.resumeWith(Result.success(checkInError))

                    handleCreateError(errorResponse)
                }
            }
        )
    }

    /**
     * Each element's content is taken, and a non-primitive element makes jsonPrimitive throw.
     */
    private fun JsonObject.readStringList(name: String): List<String>? =
        (this[name] as? JsonArray)?.map { it.jsonPrimitive.content }

    /**
     * Returns null when the field is missing or is not a primitive.
     */
    private fun JsonObject.readStringValue(name: String): String? =
        (this[name] as? JsonPrimitive)?.content

    /**
     * Records the Play services version name and code as an "environment" event stamped with the
     * server clock's timer.
     */
    private fun sendEnvironmentEvent(trackerDataId: TrackerId) {
        val environmentEventData = buildJsonObject {
            put("playServicesVersionName", deviceInfo.versionName)
            put("playServicesVersionCode", deviceInfo.versionCode)
        }
        eventsSqliteAdapter.saveEvent2(
            trackerDataId,
            DataEvent(
                "environment",
                environmentEventData,
                TrackingEventSource.APP,
                serverClock.timer
            )
        )
    }

    /**
     * Returns false only when startForegroundService throws IllegalStateException; in that case
     * bindService is skipped and the failure telemetry is sent blocking. The pre-O branch always
     * returns true. The wake lock is acquired before either start attempt.
     */
    private fun startTrackingService(): Boolean {
        var isServiceIsStarted = true
        val serverIntent = Intent(context, TrackingServiceImpl::class.java)
        val notification = serviceNotification

        if (notification != null) {
            // The stored notification is re-stamped with the current time before it is passed to
            // the service as an extra.
            notification.`when` = System.currentTimeMillis()
            serverIntent.putExtra("custom_notification", notification)
        }

        WakeLockManager.acquire("zalririx::tracking", context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(serverIntent)
                sdkScope.launch {
                    reportServiceStart(null)
                }
                context.bindService(
                    serverIntent,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE,
                )
            } catch (exception: IllegalStateException) {
                runBlocking {
                    this@TrackersManager.reportServiceStart(exception)
                }
                isServiceIsStarted = false
            }
        } else {
            context.startService(serverIntent)
            context.bindService(serverIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
        return isServiceIsStarted
    }

    /**
     * A null exception message is sent as an empty string, and the process-time figure is added to
     * both the success and the failure maps.
     */
    private suspend fun reportServiceStart(exception: IllegalStateException?) {
        val telemetryData = if (exception == null) {
            mapOf("result" to "success")
        } else {
            mapOf("result" to "failure", "message" to (exception.message ?: ""))
        }
        telemetryService.submitEvent(
            TelemetryEvent(
                TelemetryEvent.Type.ServiceStart,
                Instant.now(),
                telemetryData + ("processTime" to ElapsedTimer.instance.elapsedSinceMark().toString()),
            )
        )
    }

    /**
     * Undoes the start path: removes the retry listener, detaches the event sink, unbinds, and
     * stops the service.
     */
    private fun stopTrackingService() {
        lifeCycleMonitor.removeListener(lifeCycleCallback)
        setEventSink(null)
        try {
            context.unbindService(serviceConnection)
            context.stopService(Intent(context, TrackingServiceImpl::class.java))
        } catch (e: IllegalArgumentException) {
            // Ignore in case the service is not yet bound
            Log.w(tag, "stopService failed", e)
        }
    }

    /**
     * The binder must be a TrackingBinder, otherwise the cast throws. A null listener on it is
     * treated as a stop.
     */
    inner class TrackerServiceConnection : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.d(tag, "TrackerServiceConnection onServiceConnected()")
            val trackingService = (service as TrackingServiceImpl.TrackingBinder).listener

            if (trackingService != null) {
                stateMachine.dispatch(MachineEvent.ServiceConnectedEvent(trackingService))
            } else {
                stateMachine.dispatch(MachineEvent.StopEvent)
            }
        }

        /**
         * A disconnect only logs and leaves the machine state unchanged.
         */
        override fun onServiceDisconnected(arg0: ComponentName) {
            Log.e(tag, "TrackerServiceConnection onServiceDisconnected")
        }
    }

    /**
     * The listener, if any, gets onData(null, exception) on the main dispatcher, and a stop is
     * requested even when no listener is set.
     */
    fun notifyError(exception: SdkApiException) {
        trackerDataListener?.let {
            sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                Log.e(tag, "sendFailEvent: Notify tracker data listener! hashcode=${it.hashCode()}")
                it.onData(null, exception)
            }
        }
        requestStop()
    }

    fun requestStop() {
        stateMachine.dispatch(MachineEvent.StopEvent)
    }

    /**
     * Only ACTIVATED reaches the machine, where it matters only in Error.
     */
    private fun onLifeCycleEvent(event: LifeCycleEvent) {
        if (event.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED) {
            stateMachine.dispatch(MachineEvent.ActivatedEvent)
        }
    }

    /**
     * The notification is always stored, and it is posted at once in any state other than Idle; in
     * Starting it is posted again when the service connects.
     */
    override fun setServiceNotification(notification: Notification) {
        serviceNotification = notification
        if (stateMachine.getState() != MachineState.Idle) {
            setServiceNotificationInternal(notification)
        }
    }

    sealed class MachineState {
        data object Idle : MachineState()

        data class Running(val trackingService: CallbackRegistry) : MachineState()

        /**
         * Actions queued in arrival order, to be registered once the service connects.
         */
        data class Starting(val actions: List<() -> Unit>) : MachineState()

        /**
         * Actions kept from a failed start, to be retried together on ACTIVATED.
         */
        data class Error(val failedActions: List<() -> Unit>) : MachineState()
    }

    sealed interface MachineEvent {
        data class ServiceConnectedEvent(val trackingService: CallbackRegistry) : MachineEvent {
            override fun toString(): String = "ServiceConnected(trackingService=$trackingService)"
        }

        data object StopEvent : MachineEvent {
            override fun toString(): String = "Stop"
        }

        data object ActivatedEvent : MachineEvent {
            override fun toString(): String = "Activated"
        }

        data class Execute(val action: () -> Unit) : MachineEvent
    }

    /**
     * dispatch is synchronized on the machine and calls startTrackingService and
     * stopTrackingService while holding that lock, so events from other threads wait until a
     * transition finishes.
     */
    inner class StateMachine(private var currentState: MachineState) {
        fun getState(): MachineState = currentState

        @Synchronized
        fun dispatch(event: MachineEvent) {
            when (val state = currentState) {
                is MachineState.Idle -> when (event) {
                    is MachineEvent.Execute -> {
                        // Starting is set before the service start so that an event arriving
                        // during the start sees it.
                        currentState = MachineState.Starting(listOf(event.action))
                        if (!startTrackingService()) {
                            // The action survives the failed start and is replayed on the next
                            // ACTIVATED event.
                            currentState = MachineState.Error(listOf(event.action))
                            // retry the start once the app is activated again
                            lifeCycleMonitor.addListener(lifeCycleCallback)
                        }
                    }

                    else -> logUnexpected(event)
                }

                is MachineState.Starting -> when (event) {
                    is MachineEvent.Execute -> {
                        // Queued behind earlier actions rather than run.
                        currentState = MachineState.Starting(state.actions + event.action)
                    }

                    is MachineEvent.StopEvent -> {
                        // Queued actions are dropped on stop.
                        currentState = MachineState.Idle
                        stopTrackingService()
                    }

                    is MachineEvent.ServiceConnectedEvent -> {
                        // Example: Starting([a, b]) plus ServiceConnected(s) gives Running(s),
                        // reposts the notification, then registers a and then b.
                        currentState = MachineState.Running(event.trackingService)
                        setServiceNotificationInternal(getServiceNotification())
                        state.actions.forEach { event.trackingService.register(it) }
                    }

                    is MachineEvent.ActivatedEvent -> logUnexpected(event)
                }

                is MachineState.Running -> when (event) {
                    is MachineEvent.Execute -> state.trackingService.register(event.action)

                    is MachineEvent.StopEvent -> {
                        // Actions already registered with the service are not withdrawn here.
                        currentState = MachineState.Idle
                        stopTrackingService()
                    }

                    is MachineEvent.ServiceConnectedEvent,
                    is MachineEvent.ActivatedEvent -> logUnexpected(event)
                }

                is MachineState.Error -> when (event) {
                    is MachineEvent.Execute -> {
                        // Failed actions accumulate in order until a retry or a stop.
                        currentState = MachineState.Error(state.failedActions + event.action)
                    }

                    is MachineEvent.ServiceConnectedEvent -> logUnexpected(event)

                    is MachineEvent.StopEvent -> {
                        // Failed actions are dropped, and stopTrackingService also removes the
                        // lifecycle retry listener.
                        currentState = MachineState.Idle
                        stopTrackingService()
                    }

                    is MachineEvent.ActivatedEvent -> {
                        // All kept actions are retried in one start. Success removes the lifecycle
                        // listener, while another failure stays in Error with the listener still
                        // registered.
                        currentState = MachineState.Starting(state.failedActions)
                        if (!startTrackingService()) {
                            currentState = MachineState.Error(state.failedActions)
                        } else {
                            lifeCycleMonitor.removeListener(lifeCycleCallback)
                        }
                    }
                }
            }
        }

        /**
         * Unexpected events are logged and ignored, leaving the state unchanged.
         */
        private fun logUnexpected(event: MachineEvent) {
            Log.w(
                tag,
                "Unexpected combination ${currentState::class.java.simpleName}, ${event::class.java.simpleName}"
            )
        }
    }

    companion object {
        /**
         * Shared log tag, also used by the inner connection and the state machine.
         */
        val tag: String = TrackersManager::class.java.simpleName
    }
}
