/*
 * Manages device position tracking for a chosen position provider. Collection runs only when
 * station lookup is available and location permission is granted. Registered accuracy providers
 * set the requested accuracy: the highest-weight level among them wins, and the first registration
 * starts status and settings listening. Provider batches are filtered, checked by the location
 * verifier and then sent to the listeners and the strategy handler. Start failures are retried,
 * reported to resolvable-exception and status listeners, and recorded both as a tracking data
 * event and as a telemetry event.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.Either
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.StationLookupManagementError.StationLookupProhibitedDuringTracking
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.internal.StateChangeEvent.StationsUpdatedState
import com.zalririx.sdk.internal.StationsResult.Disabled
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositionProviderStatus.DISABLED
import com.zalririx.sdk.internal.domains.PositionProviderStatus.ENABLED
import com.zalririx.sdk.internal.domains.PositionProviderStatus.NO_PERMISSION
import com.zalririx.sdk.internal.domains.PositionProviderStatus.RESOLUTION_REQUIRED
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal open class PositionMonitor(
    private val positionProviderFactory: PositionProviderSelector,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val positionStrategyHandlerFactory: PositionDetectorFactory,
    private val zalririxSdkParameters: ZalririxSdkParameters,
    private val telemetryService: EventSubmitter,
    private val sdkScope: CoroutineScope,
    private val stateChangeEventListener: PositionStatusCallback
) : PositionTracker {
    override val type = ComponentType.POSITION

    /**
     * Explicit station-lookup override: null means no override has been set, so availability falls
     * back to tracking state or the quick-start parameter.
     */
    private var lookupEnabled: Boolean? = null

    /**
     * Must be assigned before any method that checks availability or tracking is called; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currentJourneyState: () -> JourneyState
    /**
     * Read only by updateBackgroundStrategy, and only while a journey is actively tracking.
     */
    lateinit var backgroundHighAccuracyStrategyName: () -> BackgroundHighAccuracyStrategyName
    open var eventSink: TrackingEventSink? = null

    private var locationStatusListener: PositionProviderBase? = null
    private var scheduledJob: Job? = null
    /**
     * The provider type below comes from the strategy's location source, so the strategy and the
     * provider start out paired.
     */
    private var providerStrategy: PositionProviderStrategy = PositionProviderStrategy.FUSED
    private var providerType: PositionProviderType = providerStrategy.locationSource
    /**
     * The non-null assertion makes construction throw if the selector has no provider for the
     * default strategy's source type.
     */
    private var positionProvider: CompositeListener =
        positionProviderFactory.providerFor(providerType)!!
    private var strategyHandler: PositionListener =
        positionStrategyHandlerFactory.createDetector(providerStrategy)
    private val strategyFactory: BackgroundAccuracyStrategyFactory =
        BackgroundAccuracyStrategyFactory(this)
    /**
     * Decides, for each accepted position, whether to call activate; it is rebuilt only when the
     * configured background strategy name changes.
     */
    private var strategy: AccuracyStrategy =
        strategyFactory.create(BackgroundHighAccuracyStrategyName.default)
    private var accuracyLevel: PositioningAccuracyLevel = PositioningAccuracyLevel.BALANCED
    private val statusListeners: MutableSet<PositionStatusListener> = mutableSetOf()
    private val resolvableExceptionListeners: MutableSet<PositionResolvableExceptionListener> =
        mutableSetOf()
    /**
     * Iterated under its own lock elsewhere; notifyListeners copies it rather than holding the
     * lock during callbacks.
     */
    private val positionListeners: MutableSet<PositioningAccuracyProvider<PositionEvent>> =
        Collections.synchronizedSet(HashSet())
    /**
     * Last status sent to status listeners, so repeated identical statuses are dropped.
     */
    private var providerStatus: PositionProviderStatus = DISABLED
    /**
     * Epoch seconds of the last logged position, briefly reused as the interval inside
     * logPosition.
     */
    private var lastPositionTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    /**
     * Once set by refresh, every position in a batch is processed instead of only the newest;
     * nothing in this class clears it again.
     */
    private val processAllPositions = AtomicBoolean(false)
    /**
     * Set by release and passed to every later requestPosition call.
     */
    private val restartRequested = AtomicBoolean(false)

    /**
     * Example: with no override, a ReadyState journey and quickStartStationLookup false, this
     * yields false; after resolveStationLookup(true) it yields true regardless of state.
     */
    override fun isAvailable(): Boolean =
        lookupEnabled ?: (isTracking() || zalririxSdkParameters.quickStartStationLookup)

    override fun isActive(): Boolean {
        return positionProvider.isEnabled()
    }

    override fun addListener(listener: Any?) {
        when (listener) {
            is PositionResolvableExceptionListener -> addResolvableExceptionListener(listener)
            is PositionStatusListener -> addStatusListener(listener)
        }
    }

    override fun removeListener(listener: Any?) {
        when (listener) {
            is PositionResolvableExceptionListener -> removeResolvableExceptionListener(listener)
            is PositionStatusListener -> synchronized(statusListeners) { statusListeners.remove(listener) }
        }
    }

    /**
     * Returns null both when the requested state already matches availability and when the change
     * is applied. It returns the prohibited error only when the change is attempted during
     * tracking.
     */
    override fun resolveStationLookup(enabled: Boolean): StationLookupManagementError? {
        Log.d(TAG, "currentJourneyState(): ${currentJourneyState()}")

        if (enabled == isAvailable()) {
            return null
        }

        if (isTracking()) {
            Log.e(
                TAG,
                "can't change lookup state while tracker is TRACKING($currentJourneyState). Ignoring change from $lookupEnabled to $enabled"
            )
            return StationLookupProhibitedDuringTracking
        } else {
            lookupEnabled = enabled

            if (enabled) {
                // Enabling starts positioning only if someone is already listening; otherwise the
                // first addProviderListener call starts it.
                if (positionListeners.isNotEmpty() || statusListeners.isNotEmpty()) {
                    startStatusListener()
                    start()
                }
            } else {
                // Listeners are told stations are disabled before positioning is stopped.
                stateChangeEventListener.invoke(StationsUpdatedState(Disabled))
                stop()
            }
        }

        return null
    }

    /**
     * Clears the listeners first, so the accuracy recomputed inside stop falls back to BALANCED
     * before the provider is released.
     */
    override fun removeAllProviderListeners() {
        synchronized(positionListeners) {
            positionListeners.clear()
        }

        stopPositionMonitor()
    }

    override fun removeProviderListener(listener: PositioningAccuracyProvider<PositionEvent>) {
        Log.d(
            TAG,
            "unregister() listener=${listener.hashCode()} containing ${positionListeners.size} elements"
        )

        synchronized(positionListeners) {
            // Positioning is stopped only when the last listener is removed. Otherwise it restarts
            // only if the remaining highest demand has a lower weight than the current level, so a
            // removal never raises accuracy.
            if (positionListeners.remove(listener)) {
                if (positionListeners.isEmpty()) {
                    stopPositionMonitor()
                } else {
                    computeAccuracyLevel().let { accuracyLevelRequest ->
                        if (accuracyLevelRequest.weight < accuracyLevel.weight) {
                            accuracyLevel = accuracyLevelRequest
                            start()
                        }
                    }
                }
            }
        }
    }

    override fun getUpdateListener(): PositionProviderStrategy {
        return providerStrategy
    }

    /**
     * Besides returning the result, a missing permission pushes NO_PERMISSION to status listeners.
     */
    fun checkPermission(): Boolean {
        val granted = hasLocationPermission()

        if (!granted) {
            onProviderStatus(NO_PERMISSION)
        }

        return granted
    }

    open fun hasLocationPermission(): Boolean {
        return positionProvider.hasPermission()
    }

    /**
     * Picks the highest-weight level requested by any listener. Example: listeners asking for
     * weights 1 and 3 yield the weight-3 level; an empty set yields BALANCED.
     */
    private fun computeAccuracyLevel(): PositioningAccuracyLevel {
        return synchronized(positionListeners) {
            positionListeners.map {
                it.positioningAccuracyLevel
            }.maxByOrNull { it.weight } ?: PositioningAccuracyLevel.BALANCED
        }
    }

    /**
     * The when is exhaustive over JourneyState, so adding a state forces a decision here. The
     * checking-in and checking-out phases count as tracking, unlike in isActiveJourney.
     */
    fun isTracking(): Boolean {
        return when (currentJourneyState()) {
            JourneyState.CheckingInState, is JourneyState.CheckingOutState, is JourneyState.TrackingState -> true
            is JourneyState.TrackingIdleState -> true
            is JourneyState.ClosedState, is JourneyState.ClosingState, is JourneyState.NotReadyState -> false

            is JourneyState.ReadyState -> false
            JourneyState.SyncState -> false
        }
    }

    /**
     * Narrower than isTracking: only the tracking and tracking-idle states count, and this gates
     * background strategy updates and the strategy's switch decision.
     */
    private fun isActiveJourney(): Boolean {
        return when (currentJourneyState()) {
            is JourneyState.TrackingState, is JourneyState.TrackingIdleState -> true

            else -> false
        }
    }

    private fun stopPositionProvider() {
        positionProvider.stop()
    }

    /**
     * Skips registration when lookup is unavailable or permission is missing; the permission check
     * also reports NO_PERMISSION.
     */
    private fun startStatusListener() {
        if (!isAvailable()) {
            Log.d(
                TAG,
                "startStatusListener requested, but ignoring because isLookupEnabled == ${isAvailable()}"
            )

            return
        }

        if (!checkPermission()) {
            return
        }

        positionProvider.addStatusListener {
            onProviderStatus(it)
        }

        Log.d(
            TAG,
            "PositionMonitor: startStatusListener() locationStatusListener=${locationStatusListener?.hashCode()}"
        )
    }

    fun startWithHighestAccuracyRequestedByListeners() = startWithHighestAccuracyRequestedByListeners(0)

    /**
     * With a positive delay, the accuracy is recomputed after the wait rather than now. This picks
     * up listeners added or removed in the meantime, and the caller returns immediately.
     */
    override fun startWithHighestAccuracyRequestedByListeners(delayMillis: Long) {
        if (delayMillis > 0) {
            sdkScope.launch {
                delay(delayMillis)
                accuracyLevel = computeAccuracyLevel()
                start()
            }
        } else {
            accuracyLevel = computeAccuracyLevel()
            start()
        }
    }

    override fun addProviderListener(listener: PositioningAccuracyProvider<PositionEvent>) {
        synchronized(positionListeners) {
            // Duplicate registrations are ignored entirely, so they neither restart collection nor
            // change accuracy.
            if (positionListeners.add(listener)) {
                // One-time setup runs only for the first listener: status listening, background
                // strategy choice, and a settings listener that re-evaluates accuracy.
                if (positionListeners.size == 1) {
                    startStatusListener()
                    updateBackgroundStrategy()
                    positionProvider.addSettingsListener {
                        refreshAccuracyLevel()
                    }
                }

                accuracyLevel = computeAccuracyLevel()
                start()
            }
        }
    }

    /**
     * Unlike removeProviderListener, this only ever raises the level; collection is restarted even
     * when the level is unchanged.
     */
    private fun refreshAccuracyLevel() {
        val candidate: PositioningAccuracyLevel = computeAccuracyLevel()

        if (accuracyLevel.weight < candidate.weight) {
            accuracyLevel = candidate
        }

        start()
    }

    override fun addResolvableExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(resolvableExceptionListeners) { resolvableExceptionListeners.add(listener) }
    }

    override fun removeResolvableExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(resolvableExceptionListeners) { resolvableExceptionListeners.remove(listener) }
    }

    override fun addStatusListener(listener: PositionStatusListener) {
        synchronized(statusListeners) { statusListeners.add(listener) }
    }

    /**
     * The detector is replaced before the provider switch. The strategy field is updated last,
     * after switchToPositionProvider, which may return without switching if the type is unchanged
     * or no provider exists.
     */
    override fun addUpdateListener(newStrategy: PositionProviderStrategy) {
        if (providerStrategy == newStrategy) {
            return
        }

        strategyHandler = positionStrategyHandlerFactory.createDetector(newStrategy)

        switchToPositionProvider(newStrategy.locationSource)
        providerStrategy = newStrategy
    }

    private fun switchToPositionProvider(newType: PositionProviderType) {
        if (providerType == newType) return

        val provider = positionProviderFactory.providerFor(newType) ?: return
        // stop runs while positionProvider still refers to the old provider, so the old provider
        // is the one halted before the swap.
        stop()
        positionProvider = provider
        providerType = newType
        // Status listening and collection restart on the new provider. Collection is started
        // directly, so the availability gate in start is bypassed here.
        startStatusListener()
        startPositionCollection()
    }

    override fun setAccuracyLevel(newAccuracyLevel: PositioningAccuracyLevel) {

        // Applied as given, even if it differs from what listeners request; the next recomputation
        // overrides it.
        accuracyLevel = newAccuracyLevel
        start()
    }

    /**
     * Resets accuracy to the listeners' current maximum, so a later start uses listener demand
     * rather than a manual setAccuracyLevel value.
     */
    override fun stop() {
        stopPositioning()
        stopPositionProvider()
        onProviderStatus(DISABLED)
        accuracyLevel = computeAccuracyLevel()
        Log.d(TAG, "PositionMonitor: STOP | Accuracy: $accuracyLevel")
    }

    override fun release() {
        restartRequested.set(true)
    }

    override fun refresh() {
        processAllPositions.set(true)
    }

    /**
     * Cancelling the collection job stops pending retries. The follow-up coroutine awaits the
     * provider's pending position only so that a failure is recorded.
     */
    private fun stopPositioning() {
        scheduledJob?.cancel()
        scheduledJob = null

        sdkScope.launch {
            val result = positionProvider.awaitPosition()
            if (result is Either.Left) {
                storeException(result.value)
            }
        }
    }

    /**
     * Unlike stop, this also releases the provider, and is used when no position listeners remain.
     */
    private fun stopPositionMonitor() {
        Log.d(TAG, "PositionMonitor: stopPositionMonitor")

        stop()

        positionProvider.release()
    }

    override fun start() {
        // When lookup is unavailable, a start request still tells listeners that stations are
        // disabled.
        if (!isAvailable()) {
            Log.d(
                TAG,
                "start requested, but ignoring because isLookupEnabled == ${isAvailable()}"
            )

            stateChangeEventListener.invoke(StationsUpdatedState(Disabled))

            return
        }

        if (!checkPermission()) {
            Log.d(TAG, "PositionMonitor: START -> !checkPermission()")
            return
        }

        startPositionCollection()
    }

    private fun logPosition(position: PositionEvent) {
        // lastPositionTime temporarily holds the gap. Example: last stored 1000 s, now 1030 s
        // gives an interval of 30, and afterwards 1030 is stored again.
        lastPositionTime =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) -
                    lastPositionTime
        Log.i(
            TAG,
            String.format(
                "Received position: (%s, %s, %.0f, %s), interval: %d seconds, level: <%s>",
                position.latitude,
                position.longitude,
                position.accuracy,
                position.provider,
                lastPositionTime,
                accuracyLevel
            )
        )

        lastPositionTime =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    private fun processPosition(position: PositionEvent) {
        logPosition(position)

        // Positions for which isMockedAndTrusted returns true are dropped here, reaching neither
        // listeners nor the strategy handler.
        if (!locationVerifier.isMockedAndTrusted(position)) {
            onPositionReceived(position)
            strategyHandler.onPosition(position, providerType)
        }
    }

    fun onPositionReceived(position: PositionEvent) {
        // An unacceptable position raises a mock-location event and RESOLUTION_REQUIRED, and is
        // not delivered to any listener.
        if (!locationVerifier.isAcceptable(position)) {
            Log.w(
                TAG,
                "PositionMonitor: newPositionReceived() from mock provider, will be ignored!"
            )

            stateChangeEventListener.invoke(StateChangeEvent.MockLocationState)
            onProviderStatus(RESOLUTION_REQUIRED)

            return
        }

        notifyListeners(position)
        // A good position reports ENABLED; onProviderStatus suppresses this when ENABLED is
        // already current.
        onProviderStatus(ENABLED)

        // The strategy may activate only after listeners have the position, judged on the current
        // accuracy level and whether a journey is active.
        if (strategy.shouldSwitch(accuracyLevel, position, isActiveJourney())) {
            strategy.activate()
        }
    }

    private fun notifyListeners(position: PositionEvent) {
        // Delivering from a copy lets listener callbacks add or remove listeners without altering
        // the collection being iterated.
        val listenersSnapshot = ArrayList(positionListeners)

        listenersSnapshot.filterNotNull().forEach { listener ->
            listener.onValue(position)
        }
    }

    /**
     * Passed to every requestPosition call. Each batch is first counted for reporting; then either
     * the whole batch or only its newest entry is processed, depending on processAllPositions.
     */
    private val positionsCallback: (List<PositionEvent>) -> Unit = { events ->
        Log.d(TAG, "PositionMonitor: positionsCallback()")

        reportLocationCount(events)

        if (processAllPositions.get()) {
            events.forEach(::processPosition)
        } else {
            val lastPosition = events.lastOrNull()

            if (lastPosition != null) {
                processPosition(lastPosition)
            } else {
                Log.w(TAG, "PositionMonitor: lastLocation was null")
            }
        }
    }

    @Synchronized
    private fun startPositionCollection() {
        // Any earlier collection job is cancelled, so at most one retry loop runs per monitor.
        scheduledJob?.cancel()
        scheduledJob = sdkScope.launch {
            // Returning true from the block ends the retries. Every failure returns false, even
            // one that offered a resolution, so the request is attempted again after the delay.
            retryNTimesWithDelayAndAbort(count = 3) { attempt ->
                val startPositioningResult = positionProvider.requestPosition(
                    this@PositionMonitor.accuracyLevel,
                    positionsCallback,
                    this@PositionMonitor.restartRequested.get()
                )

                when (startPositioningResult) {
                    is Either.Right -> {
                        // Only after a successful request does the strategy handler get the
                        // callback that can switch provider types.
                        strategyHandler.register(::switchToPositionProvider)
                        onProviderStatus(ENABLED)
                        true
                    }

                    is Either.Left -> {
                        var resolution = startPositioningResult.value
                        // A failure without a status counts as unresolved. With a status, the
                        // status is reported, and resolvable-exception listeners are notified only
                        // when the cause is a ResolvableApiException.
                        val hasResolution = resolution.status?.let {
                            onProviderStatus(it)
                            val api = resolution.cause as? ResolvableApiException
                            val hasResolution = api != null

                            if (hasResolution) {
                                synchronized(resolvableExceptionListeners) {
                                    resolvableExceptionListeners.forEach { listener ->
                                        listener.onResolvableApiException(api!!)
                                    }
                                }
                            }
                            hasResolution
                        } ?: false
                        // Failures already handed to resolution listeners are not recorded as
                        // errors.
                        if (!hasResolution) {
                            storeException(resolution, attempt)
                        }
                        false
                    }
                }
            }
        }.apply {
            invokeOnCompletion {
                // The identity check keeps a finishing old job from clearing the reference to a
                // newer job started after it.
                if (scheduledJob === this) scheduledJob = null
            }
        }
    }

    /**
     * Compares against the last sent status, so listeners see only transitions, not repeats.
     */
    private fun onProviderStatus(status: PositionProviderStatus) {
        if (providerStatus != status) {
            providerStatus = status
            notifyStatusListeners(statusListeners, status)
        }
    }

    private fun notifyStatusListeners(
        listeners: MutableSet<PositionStatusListener>,
        status: PositionProviderStatus
    ) {
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.onStatusChanged(status)
            }
        }
    }

    // Runs [retry] up to [count] times until it succeeds, waiting 15 s after each failed attempt.
    private suspend fun retryNTimesWithDelayAndAbort(
        count: Int,
        retry: suspend (attempt: Int) -> Boolean
    ) {
        // Attempts are numbered from 0. With count 3 and all attempts failing, attempts 0, 1 and 2
        // run, and a delay still follows the last one before returning.
        var times = 0

        while (times < count) {
            if (retry(times)) {
                return
            }

            times++
            delay(15000)
        }
    }

    /**
     * Only ApiException instances yield a status code as text; any other exception gives null.
     */
    private val Exception?.exceptionMessage
        get() = (this as? ApiException)?.statusCode?.toString()

    /**
     * attempt defaults to 0 for failures outside the retry loop, such as those raised while
     * awaiting a position during stop.
     */
    private fun storeException(
        exception: Exception,
        attempt: Int = 0
    ) {
        val exceptionMessage = exception.exceptionMessage

        // The tracking event is emitted synchronously; statusCode is included only when
        // exceptionMessage is non-null.
        eventSink?.onTrackingEvent(
            DataEvent(
                "error",
                buildJsonObject {
                    put("type", "position monitor failure")
                    put("exception", exception::class.simpleName)
                    put("message", exception.message)
                    put("attempt", attempt)

                    if (exceptionMessage != null) {
                        put("statusCode", exceptionMessage)
                    }
                },
                TrackingEventSource.APP,
                serverClock.getTimer()
            )
        )

        // Telemetry is submitted in a separate coroutine. Null class names and messages are
        // omitted, and the attempt is sent as a string.
        sdkScope.launch {
            telemetryService.submitEvent(
                TelemetryEvent(
                    TelemetryEvent.Type.PositionMonitorFailure,
                    Instant.now(),
                    buildMap {
                        exception::class.simpleName?.let {
                            put("error", it)
                        }
                        exception.message?.let {
                            put("message", it)
                        }
                        put("attempt", "$attempt")
                    }
                )
            )
        }
    }

    private fun reportLocationCount(positionEvents: List<PositionEvent>) {
        // Only batches of two or more positions are reported. Example: three events at 10,000 ms
        // and 25,000 ms epoch give count 3 and timeSpan 15000.
        with(positionEvents.takeIf { events -> events.size > 1 }) locations@{
            if (this@locations != null) {
                eventSink?.onTrackingEvent(
                    DataEvent(
                        "location-count",
                        buildJsonObject {
                            put("count", this@locations.size)
                            put(
                                "timeSpan",
                                positionEvents.last().timestamp.toEpochMilli() -
                                        positionEvents.first().timestamp.toEpochMilli()
                            )
                        },
                        TrackingEventSource.APP,
                        serverClock.getTimer()
                    )
                )
            }
        }
    }

    /**
     * Takes effect only during an active journey. An unchanged name keeps the existing strategy
     * instance and its state.
     */
    private fun updateBackgroundStrategy() {
        if (!isActiveJourney()) return
        val strategyName = backgroundHighAccuracyStrategyName()

        if (strategy.strategyName() != strategyName) {
            strategy = strategyFactory.create(strategyName)
        }
    }

    companion object {
        private val TAG: String = PositionMonitor::class.java.simpleName
    }
}
