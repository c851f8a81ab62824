/*
 * Keeps the latest station results from position and from beacon lookups. It merges the fresh ones
 * into one snapshot for check-in listeners and the state-change callback. Each incoming result
 * replaces its slot in stationCache and triggers a broadcast. Scanning on both caches starts with
 * the first listener, or on ENABLED when listeners exist. It stops, clearing the cache, when the
 * last listener leaves or a failure status arrives.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.toNonEmptyListOrNull
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class StationProvider(
    private val stationsByPosition: PositionStationCache,
    private val stationsByBeacon: BeaconStationCache,
    private val wallClock: WallClock,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit
) : PositionStatusListener, CheckInStationResolver, ResultListener {

    companion object {
        private const val LOG_TAG = "StationProviderImpl"
    }

    override fun getSessionState(): PositionStationCache = stationsByPosition

    override fun getCheckInAction(): BeaconStationCache = stationsByBeacon

    private val listeners = StationListenerSet()
    private val stationCache = LastKnownStations(null, null)

    /**
     * Beacon results are searched first, then position results, matching by id(). Unlike the
     * snapshot, no age limit applies here. A null station matches only candidates whose id() is
     * null.
     */
    override fun resolveCheckInSource(station: Station?): CheckInStationSource? =
        stationCache.byBeacon?.takeIf { it.stations.any { candidate -> candidate.id() == station?.id() } }?.let {
            CheckInStationSource.Beacon(it.date, it.beacon)
        } ?: stationCache.byPosition?.takeIf { it.stations.any { candidate -> candidate.id() == station?.id() } }?.let {
            CheckInStationSource.Position(it.date, it.position, it.accuracy)
        }


    private fun filterPositionStations(stations: TimedStationsWithPosition?): List<Station> {
        return when {
            stations == null -> emptyList()
            // The comparison is strict, so a result aged exactly stationsTimeout or more counts as
            // empty.
            stations.date.durationTo(wallClock.now()) < TimeoutDefaults.stationsTimeout -> stations.stations
            else -> emptyList()
        }
    }

    private fun filterBeaconStations(stations: TimedStationsWithBeacon?): List<Station> {
        return when {
            stations == null -> emptyList()
            stations.date.durationTo(wallClock.now()) < TimeoutDefaults.stationsTimeout -> stations.stations
            else -> emptyList()
        }
    }

    override fun onStationsWithPosition(stations: TimedStationsWithPosition) {
        stationCache.byPosition = stations
        notifyListeners()
    }

    override fun onStationsWithBeacon(stations: TimedStationsWithBeacon) {
        stationCache.byBeacon = stations
        notifyListeners()
    }

    /**
     * Failure statuses stop scanning. ENABLED restarts it only when someone is listening. Other
     * statuses are ignored.
     */
    override fun onStatusChanged(status: PositionProviderStatus) {
        when (status) {
            PositionProviderStatus.NO_PERMISSION, PositionProviderStatus.DISABLED, PositionProviderStatus.FAILED,
            PositionProviderStatus.RESOLUTION_REQUIRED, PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE -> stopScanning()

            PositionProviderStatus.ENABLED -> if (!listeners.isEmpty()) {
                startScanning()
            }
            else -> {}
        }

    }

    override fun registerCheckInListener(listener: EventHandler2?) {
        if (listener == null) {
            Log.w(LOG_TAG, "register() stationListener can't be null, aborting!")
            return
        }

        // The new listener receives the current snapshot at once, if one exists, before joining
        // the set.
        notifyListener(buildSnapshot(), listener)
        // Adding and checking the size under one lock means two concurrent registrations cannot
        // both see 1. Re-registering the sole listener leaves the size at 1 and starts scanning
        // again.
        val isFirst = synchronized(listeners) {
            listeners.add(listener)
            listeners.size() == 1
        }

        // let's start scanning only if we are registering the first listener
        if (isFirst) {
            startScanning()
        }
    }

    override fun unregisterCheckInListener(stationListener: EventHandler2) {
        listeners.remove(stationListener)
        // Emptying the set stops scanning and discards cached stations, even when the removed
        // listener was never registered.
        if (listeners.isEmpty()) {
            stopScanning()
        }
    }

    override fun onError(event: WrappedException) {
        // Reports a server failure with code -1, then passes the exception to every listener.
        stateChangeEventListener(StateChangeEvent.ServerFailureState(-1))

        listeners.snapshot().forEach { it.handleException(event) }
    }

    private fun notifyListener(snapshot: TimedStations?, listener: EventHandler2?) {
        if (snapshot == null || listener == null) return
        listener.handleStations(snapshot)
    }

    /**
     * Beacon stations come first, and the linked set drops later duplicates while keeping order.
     * If both results are stale, the list is empty and buildResult reports NotFound. An empty
     * cache gives null, which maps to Loading. The timestamp is the build time, not either
     * result's date.
     */
    private fun buildSnapshot(): TimedStations? {
        if (stationCache.isEmpty()) return null

        val stations = linkedSetOf<Station>()
        stations.addAll(filterBeaconStations(stationCache.byBeacon))
        stations.addAll(filterPositionStations(stationCache.byPosition))

        return TimedStations(wallClock.now(), stations.toList())
    }

    /**
     * No snapshot gives Loading, a list that toNonEmptyListOrNull turns into null gives NotFound,
     * and anything else gives Found.
     */
    fun buildResult(snapshot: TimedStations?): StationsResult =
        snapshot?.stations?.let { stations ->
            stations.toNonEmptyListOrNull()?.let { stationList ->
                StationsResult.Found(stationList)
            } ?: StationsResult.NotFound
        } ?: StationsResult.Loading

    /**
     * Every operation locks the inner set. snapshot returns a copy, so callbacks run outside the
     * lock.
     */
    private class StationListenerSet {
        private val listeners = LinkedHashSet<EventHandler2>()

        fun isEmpty() = synchronized(listeners) { listeners.isEmpty() }
        fun snapshot(): List<EventHandler2> = synchronized(listeners) { listeners.toList() }
        fun add(stationListener: EventHandler2) {
            synchronized(listeners) { listeners.add(stationListener) }
        }

        fun remove(stationListener: EventHandler2) {
            synchronized(listeners) { listeners.remove(stationListener) }
        }

        fun size() = synchronized(listeners) { listeners.size }
    }


    private fun notifyListeners() {
        val snapshot = buildSnapshot()

        // The state callback sees the new result before any listener is called. A null snapshot
        // reaches no listener.
        stateChangeEventListener(StateChangeEvent.StationsUpdatedState(buildResult(snapshot)))
        listeners.snapshot().forEach { notifyListener(snapshot, it) }
    }

    private fun startScanning() {

        // Publishes the current result before both caches start; with nothing cached, that result
        // is Loading.
        stateChangeEventListener(StateChangeEvent.StationsUpdatedState(buildResult(buildSnapshot())))
        getSessionState().start()
        getCheckInAction().start()
    }

    private fun stopScanning() {
        getSessionState().stop()
        getCheckInAction().stop()
        // Clearing both results makes the next snapshot null until new stations arrive.
        stationCache.byBeacon = null
        stationCache.byPosition = null
    }
}
