/*
 * Turns a stream of beacon scans into nearby-station results for one ResultListener. start first
 * syncs locations and, if the sync returns beacon UUIDs, feeds only beacons with those UUIDs into
 * onBeacon; stop cancels that collection and clears the cache. onBeacon reuses the cached stations
 * while the same beacon keeps appearing, and otherwise asks recordPosition for new ones when the
 * cache is missing or stale. setStrategiesCallback must be called before any beacon arrives, and
 * onResult sets the community flag sent with later requests.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.Either
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Provides nearby stations based on last beacon scanning event.
 * Requests from station provider will be issued only if there are no stations in cache,
 * or the cached set is stale (older than the default duration of [TimeoutDefaults.DEFAULT]).
 */
internal class BeaconStationCache(
    private val beaconFlow: Flow<Beacon>,
    private val stationHttpAdapter: EventRepository,
    private val foregroundChecker: LifeCycleObserver,
    private val wallClock: WallClock,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) : TimeoutDefaults, ResultListener2 {

    /**
     * Holds the collecting coroutine so stop can cancel it; each start assigns a new job here.
     */
    private var lookupJob: Job? = null
    /**
     * lateinit, so reading it before setStrategiesCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var strategiesCallback: ResultListener

    private var lastBeacon: Beacon? = null
    /**
     * Cached stations together with the time they were stored or last refreshed and the beacon
     * that produced them; null means nothing is cached.
     */
    private var lastStations: TimedStationsWithBeacon? = null

    /**
     * Keeps recordPosition calls from overlapping: only the caller that flips it from false to
     * true launches a request, and that coroutine sets it back once the result is handled.
     */
    private val requestInProgress = AtomicBoolean(false)

    private var communityFilter: AdditionalCommunityFlag = AdditionalCommunityFlag()

    private fun fetchStationLookupConfigurationAndStartLookup() {
        Log.d(TAG, "fetchStationLookupConfigurationAndStartLookup()")
        // Runs on the main dispatcher; when UUIDs are present, the collect below suspends until
        // the job is cancelled, so the job lasts until stop.
        lookupJob = sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            val syncResult = stationHttpAdapter.syncLocations()
            if (syncResult.isRight()) {
                val uuids = (syncResult as Either.Right).value.beaconUuids
                // A failed sync or a null or empty UUID list ends the job without collecting any
                // beacons.
                if (!uuids.isNullOrEmpty()) {
                    val filteredFlow = UuidFilteringFlow(
                        beaconFlow = beaconFlow,
                        uuids = uuids.map { it.toString() })
                    filteredFlow.onEach { onBeacon(it) }.collect()
                }
            }
        }
    }

    private fun requestNearbyStations(currentEvent: Beacon) {
        // A beacon that arrives while a request is running is dropped, not queued.
        if (requestInProgress.compareAndSet(false, true)) {
            Log.d(TAG, "requestNearbyStations()")
            sdkScope.launch {
                when (val result =
                    stationHttpAdapter.recordPosition(currentEvent.uuid, currentEvent.major, currentEvent.minor, communityFilter)) {
                    is Either.Right -> TimedStationsWithBeacon(wallClock.now(), result.value, currentEvent).also {
                        // On success the cache takes the fetched stations, the current time and
                        // this beacon before the callback runs; a Left result leaves the previous
                        // cache as it was.
                        lastBeacon = currentEvent
                        lastStations = it
                        strategiesCallback.onStationsWithBeacon(it)
                    }
                    is Either.Left -> strategiesCallback.onError(WrappedException(result.value.throwable))
                }
                requestInProgress.set(false)
            }
        } else {
            Log.d(TAG, "requestNearbyStations() already in progress, will return")
        }
    }

    fun start() {
        Log.d(TAG, "start")
        fetchStationLookupConfigurationAndStartLookup()
    }

    fun stop() {
        Log.d(TAG, "stop")
        // With the cache cleared, the first beacon after the next start always counts as stale and
        // triggers a request.
        lastBeacon = null
        lastStations = null
        lookupJob?.cancel()
        lookupJob = null
    }

    private val isStale: Boolean
        get() {
            val stations = lastStations
            // Stale when nothing is cached or the time since the stored date is strictly longer
            // than the default duration; an elapsed time exactly equal to it still counts as
            // fresh.
            return stations == null || wallClock.now().durationFrom(stations.date) > TimeoutDefaults.DEFAULT.defaultDuration
        }

    fun setStrategiesCallback(strategiesCallback: ResultListener) {
        this.strategiesCallback = strategiesCallback
    }

    fun onBeacon(beacon: Beacon) {
        when {
            // Beacons seen in the background are dropped before any cache check, so they neither
            // refresh the cache nor trigger a request.
            foregroundChecker.isInForeground.not() -> {
                Log.d(TAG, "requestNearbyStations() should not be called when app is in background, request ignored")
                return
            }
        }

        Log.d(TAG, "Got beacon scan event $beacon")

        val currentStations = lastStations
        // Same beacon as last time: the cache date is reset to now, so a beacon that keeps being
        // seen keeps the cache fresh and no request is made.
        if (currentStations != null && beacon.matchesIdentity(lastBeacon)) {
            lastBeacon = beacon
            lastStations = currentStations.withDate(wallClock.now())
            strategiesCallback.onStationsWithBeacon(currentStations)
        } else {
            // A different beacon gets new stations only once the cache is stale; until then it is
            // ignored and lastBeacon still refers to the old one.
            if (isStale) {
                requestNearbyStations(beacon)
            } else {
                Log.d(TAG, "onEvent() NO stations requested!")
            }
        }
    }

    override fun onResult(additionalCommunityIds: List<CommunityId>) {
        // Only emptiness matters: an empty list gives a flag built from false, and any non-empty
        // list gives one built from true.
        communityFilter = AdditionalCommunityFlag(additionalCommunityIds.isNotEmpty())
    }

    /**
     * Each collection subscribes to the wrapped beacon flow and forwards only beacons whose uuid
     * string is in the list; with the list [A], a beacon whose uuid is B is skipped.
     */
    private class UuidFilteringFlow(
        private val beaconFlow: Flow<Beacon>,
        private val uuids: List<String>
    ) : Flow<Beacon> {

        override suspend fun collect(collector: FlowCollector<Beacon>) {
            beaconFlow.collect(UuidFilteringCollector(collector, uuids))
        }
    }

    private class UuidFilteringCollector(
        private val delegate: FlowCollector<Beacon>,
        private val uuids: List<String>
    ) : FlowCollector<Beacon> {
        override suspend fun emit(value: Beacon) {
            if (uuids.contains(value.uuid)) {
                delegate.emit(value)
            }
        }
    }

    companion object {
        private const val TAG = "StationsByBeaconStrategy"
    }
}
