/*
 * Supplies positions from a GeoJSON feature collection in place of a real location source.
 * requestPosition reads a file name from shared preferences and loads the collection through the
 * loader. It then starts a single-thread scheduler that feeds one PositionEvent per run to the
 * callback it was given. awaitPosition shuts that scheduler down. The provider always reports
 * itself enabled and permitted, and the settings/status listener hooks and release do nothing. The
 * scheduled task calls the callback passed to requestPosition, not the separately stored
 * positionListener.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import android.util.Log
import arrow.core.Either
import com.zalririx.sdk.internal.PositionTracker.PositionProviderException
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class FakePositionProvider internal constructor(
    private val serverClock: ServerClock,
    private val featureCollectionFactory: FeatureCollectionLoader,
    private val sharedPreferences: SharedPreferences
) :
    CompositeListener {
    private  var scheduler: ScheduledExecutorService? = null

    private var positionListener: ((List<PositionEvent>) -> Unit)? = null

    private val available = true
    private val active = true

    /**
     * Builds each event as longitude then latitude, the GeoJSON order. The three 10 values are
     * fixed for every event, and the time comes from serverClock.timer when the event is built.
     */
    private fun toPositionEvent(c: Coordinates): PositionEvent {
        return PositionEvent(GeoJsonPoint.create(c.longitude, c.latitude), LocationProvider.UNKNOWN,
            10f, 10.0, 10f, serverClock.timer)
    }
    override suspend fun requestPosition(level: PositioningAccuracyLevel, positionsCallback: (List<PositionEvent>) -> Unit,
                                         autoNotify: Boolean): Either<PositionProviderException, Unit> {
        // A missing preference key returns Left with DISABLED status and schedules nothing.
        val filename = sharedPreferences.getString("TEST_FAKE_GEOJSON_FILE", null)
            ?: return arrow.core.Either.Left(PositionProviderException(
                "Could not get file to use to fake positions",
                null, PositionProviderStatus.DISABLED))

        // A null from the loader is reported the same way, again with nothing scheduled.
        val featureCollection = featureCollectionFactory.loadFeatureCollection(filename)
            ?: return arrow.core.Either.Left(PositionProviderException(
                "Could not get fake positions from file",
                null,PositionProviderStatus.DISABLED))

        // Right is returned as soon as the timer is set up; positions arrive later on the
        // scheduler thread.
        scheduleFakePositions(featureCollection, positionsCallback)
        return arrow.core.Either.Right(Unit)
    }

    override fun release() {}

    /**
     * Stopping the feed happens here. shutdown lets no new run start, and calling this again with
     * no scheduler still returns Right.
     */
    override suspend fun awaitPosition(): Either<PositionProviderException, Unit> {
        scheduler?.shutdown()
        scheduler = null
        return arrow.core.Either.Right(Unit)
    }

    override fun addSettingsListener(function: () -> Unit) {}

    override fun addStatusListener(listener: (PositionProviderStatus) -> Unit) {}

    fun setPositionListener(listener: (List<PositionEvent>) -> Unit) {
        this.positionListener = listener
    }

    private fun scheduleFakePositions(fakeCoordinates: FeatureCollection, positionCallback: (List<PositionEvent>) -> Unit) {
        // A collection without features schedules nothing and leaves any earlier scheduler
        // running, yet requestPosition still returns Right.
        if (fakeCoordinates.hasFeatures()) {
            Log.i(TAG, "startFakePositionScheduler")
            val coordinatesIterator = fakeCoordinates.iterator()
            // An empty iterator is only logged; the timer is still scheduled.
            if (!coordinatesIterator.hasNext()) {
                Log.e(TAG, "no coordinates")
            }
            // Shutting down the previous timer keeps repeated requestPosition calls from leaving
            // two feeds running at once.
            scheduler?.shutdown()
            val newScheduler = Executors.newSingleThreadScheduledExecutor()
            // The first event comes 2 s after the call and then one every 4 s, at 2, 6 and 10 s.
            // If a run throws, for example from next(), the executor suppresses all later runs and
            // the feed stops silently.
            newScheduler.scheduleAtFixedRate(
                {
                    // Skips a run that was already queued when shutdown was called.
                    if (!newScheduler.isShutdown) {
                        // The iterator is advanced only from the executor's single thread, so runs
                        // never race on it.
                        val c = coordinatesIterator.next()
                        val positionEvent = toPositionEvent(c)
                        Log.i(TAG, "Will send next fake position lat=${positionEvent.latitude} long=${positionEvent.longitude}")
                        positionCallback(listOf(positionEvent))
                    }
                },
                2, 4, TimeUnit.SECONDS
            )
            this.scheduler = newScheduler
        }
    }

    override fun isEnabled(): Boolean {
        return active
    }

    override fun hasPermission(): Boolean {
        return available
    }

    override fun stop() {
        // stop only drops positionListener; the scheduled feed keeps running until awaitPosition
        // shuts it down.
        positionListener = null
    }

    companion object {
        private const val TAG = "FakePositionProvider"
    }
}
