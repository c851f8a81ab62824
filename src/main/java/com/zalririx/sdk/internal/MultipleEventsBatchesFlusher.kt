/*
 * Flushes a tracker's stored events in batches, letting only one flush per instance run at a time.
 * A caller that finds the lock taken gets ALREADY_IN_USE at once instead of waiting. The run reads
 * an upper persistence id from the event store, then calls the close protocol repeatedly with that
 * bound until a batch reports anything other than SUCCESS_MORE. The last batch result is mapped to
 * the tracker result that is returned.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class MultipleEventsBatchesFlusher(
    lockFactory: LockFactory,
    private val eventsSqliteAdapter: TrackingEventStore,
    private val flusher: TrackerCloseProtocol,
) : TrackerOperations {
    /**
     * Creates the lock given to each instance; every call returns a new ReentrantLock.
     */
    object LockFactory {
        fun newLock(): Lock = ReentrantLock()
    }

    private val lock: Lock = lockFactory.newLock()

    /**
     * Uses the non-late path, so each batch goes through flusher.close.
     */
    override fun checkOut(trackerId: TrackerId): TrackerOperations.TrackerResult = checkInTracker(trackerId, false)

    override fun checkInTracker(trackerId: TrackerId, lateEvents: Boolean): TrackerOperations.TrackerResult {
        Log.d(TAG, "flushEventsBatches() lateEvents=$lateEvents hashCode=${this.hashCode()}")
        // tryLock does not block. A second thread, or an overlapping call, returns ALREADY_IN_USE
        // and does not flush.
        if (!lock.tryLock()) {
            Log.d(TAG, "flushEventsBatches() already in use! Will stop")
            return TrackerOperations.TrackerResult.ALREADY_IN_USE
        }
        try {
            // -1 signals no events, which counts as a successful flush. Any other value is the
            // fixed bound passed to every batch in this run.
            val maxPersistenceId = eventsSqliteAdapter.countEvents(trackerId)
            if (maxPersistenceId == -1L) {
                Log.d(TAG, "flushEventsBatches() no events to flush, will stop")
                return TrackerOperations.TrackerResult.SUCCESS
            }
            Log.d(TAG, "flushEventsBatches() will flush up to persistenceId=$maxPersistenceId")
            var singleBatchResult: TrackerCloseProtocol.CloseResult
            // Each pass sends one batch; SUCCESS_MORE requests another pass, and any other result,
            // errors included, ends the loop.
            do {
                singleBatchResult = if (lateEvents) {
                    flusher.checkout(trackerId, maxPersistenceId)
                } else {
                    flusher.close(trackerId, maxPersistenceId)
                }
            } while (singleBatchResult === TrackerCloseProtocol.CloseResult.SUCCESS_MORE)
            Log.d(TAG, "flushEventsBatches() flushing done maxPersistenceId=$maxPersistenceId, singleBatchResult=$singleBatchResult")
            return singleBatchResult.toFlushResult()
        } finally {
            // Runs on every exit after tryLock succeeded, including the early return and
            // exceptions, so the lock is always released.
            lock.unlock()
        }
    }

    /**
     * SUCCESS_MORE cannot leave the loop, but the when must cover every constant to be used as an
     * expression.
     */
    private fun TrackerCloseProtocol.CloseResult.toFlushResult(): TrackerOperations.TrackerResult {
        return when (this) {
            TrackerCloseProtocol.CloseResult.SUCCESS_DONE -> TrackerOperations.TrackerResult.SUCCESS
            TrackerCloseProtocol.CloseResult.SUCCESS_MORE -> TrackerOperations.TrackerResult.SUCCESS
            TrackerCloseProtocol.CloseResult.ERROR -> TrackerOperations.TrackerResult.ERROR
            TrackerCloseProtocol.CloseResult.SUCCESS_CLOSE_SENT -> TrackerOperations.TrackerResult.SUCCESS_CLOSE_SENT
            TrackerCloseProtocol.CloseResult.ERROR_TRACKER_CLOSED -> TrackerOperations.TrackerResult.ERROR_TRACKER_CLOSED
            TrackerCloseProtocol.CloseResult.SUCCESS_CHECKOUT_SENT -> TrackerOperations.TrackerResult.SUCCESS_CHECKOUT_SENT
        }
    }

    companion object {
        private const val TAG = "MultipleEventsBatchesFlusherImpl"
    }
}
