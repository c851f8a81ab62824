/*
 * Sends stored tracking events to the backend one batch at a time and tells the caller what to do
 * next through a CloseResult. Each call loads at most EVENTS_PER_REQUEST events from the event
 * store. It posts them with startSession for close or resumeSession for checkout. It marks events
 * up to the batch's highest persistence id as sent only after the post succeeds, so a failed call
 * leaves the same batch to be retried. SUCCESS_MORE means stored events beyond this batch remain
 * below the caller's maxPersistenceId. In close, two backend error codes are turned into
 * state-change events.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent

internal open class EventsBatchFlusher(
    private val eventsSqliteAdapter: TrackingEventStore,
    private val eventsHttpAdapter: TrackerRepository,
    private val journeyTracking: JourneyTrackingImpl,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit
) : TrackerCloseProtocol {

    override fun close(
        trackerId: TrackerId,
        maxPersistenceId: Long
    ): TrackerCloseProtocol.CloseResult {
        // An empty batch means nothing is stored for this tracker, so no request is made and
        // SUCCESS_DONE is returned.
        val batch = eventsSqliteAdapter.loadEventsBatch(trackerId, EVENTS_PER_REQUEST)

        if (batch.isEmpty()) {
            Log.d(TAG, "flushEventsBatch() no events to flush")
            return TrackerCloseProtocol.CloseResult.SUCCESS_DONE
        }

        try {
            Log.d(
                TAG,
                "flushEventsBatch() will send ${batch.events.size} events with " +
                    "maxPersistenceId=${batch.maxPersistenceId()}"
            )
            val result = eventsHttpAdapter.startSession(trackerId, batch.events)
            when (result) {
                is arrow.core.Either.Left -> {
                    // A Left value of any other type throws ClassCastException here; the catch
                    // below turns that into ERROR.
                    val error = result.value as ErrorResponseImpl
                    when (error.code) {
                        // This literal is the same code that SdkApiException.ErrorType.fromCode
                        // maps to TRACKER_NOT_ACTIVE. The batch stays unsent in the store.
                        67207169 /* TRACKER_NOT_ACTIVE */ -> {
                            stateChangeEventListener.invoke(
                                StateChangeEvent.TrackerNotActiveState(
                                    trackerId = trackerId
                                )
                            )
                            return TrackerCloseProtocol.CloseResult.ERROR_TRACKER_CLOSED
                        }

                        67207185 /* TRACKING_ELSEWHERE */ -> {
                            Log.e(
                                TAG,
                                "Tracking token does not match. Calling deleteAllEventsForTracker($trackerId)"
                            )
                            // The events are deleted rather than retried. SUCCESS_DONE is then
                            // returned so the caller stops flushing, and the journey tracker is
                            // set not ready with reason TRACKING_ELSEWHERE.
                            eventsSqliteAdapter.clearEvents(
                                trackerId
                            )
                            stateChangeEventListener.invoke(StateChangeEvent.TrackingElsewhereState)
                            journeyTracking.journeyTracker.setStateToNotReady(
                                JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE
                            )
                            return TrackerCloseProtocol.CloseResult.SUCCESS_DONE
                        }

                        else -> {
                            Log.e(
                                TAG,
                                "flushEventsBatch() unexpected error from backend: ${error.message}"
                            )
                            return TrackerCloseProtocol.CloseResult.ERROR
                        }
                    }
                }

                is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            }
            // This runs only after a successful response, so any failure path above keeps the
            // batch stored for the next call.
            eventsSqliteAdapter.markSent(trackerId, batch.maxPersistenceId())
        } catch (t: Throwable) {
            Log.d(TAG, "Error flushing event batch: ${t.message}", t)
            return TrackerCloseProtocol.CloseResult.ERROR
        }
        // A close event outranks everything else. For example, a batch holding both a CloseEvent
        // and a CheckoutEvent returns SUCCESS_CLOSE_SENT even if more events remain.
        if (batch.events.any { it is CloseEvent }) {
            return TrackerCloseProtocol.CloseResult.SUCCESS_CLOSE_SENT
        }
        if (batch.events.any { it is CheckoutEvent }) {
            return TrackerCloseProtocol.CloseResult.SUCCESS_CHECKOUT_SENT
        }
        // Example: batch max id 100 with caller maxPersistenceId 250 gives SUCCESS_MORE; batch max
        // id 250 gives SUCCESS_DONE.
        return if (batch.maxPersistenceId() < maxPersistenceId) {
            TrackerCloseProtocol.CloseResult.SUCCESS_MORE
        } else {
            TrackerCloseProtocol.CloseResult.SUCCESS_DONE
        }
    }

    /**
     * Same batching as close but posts through resumeSession. Every backend error gives ERROR
     * without special codes, and there is no close or checkout check on success.
     */
    override fun checkout(
        trackerId: TrackerId,
        maxPersistenceId: Long
    ): TrackerCloseProtocol.CloseResult {
        Log.d(TAG, "flushLateEventsBatch()")
        val batch = eventsSqliteAdapter.loadEventsBatch(trackerId, EVENTS_PER_REQUEST)

        if (batch.isEmpty()) {
            return TrackerCloseProtocol.CloseResult.SUCCESS_DONE
        }

        try {
            Log.d(
                TAG,
                "flushLateEventsBatch() will send ${batch.events.size} events with maxPersistenceId=${batch.maxPersistenceId()}"
            )

            val result = eventsHttpAdapter.resumeSession(trackerId, batch.events)
            when (result) {
                is arrow.core.Either.Left -> {
                    val error = result.value as ErrorResponseImpl
                    Log.d(
                        TAG,
                        "flushLateEventsBatch() unexpected error from backend: ${error.message}"
                    )
                    return TrackerCloseProtocol.CloseResult.ERROR
                }

                is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            }
            eventsSqliteAdapter.markSent(trackerId, batch.maxPersistenceId())
        } catch (t: Throwable) {
            Log.d(TAG, "Error flushing late event batch: ${t.message}", t)
            return TrackerCloseProtocol.CloseResult.ERROR
        }
        return if (batch.maxPersistenceId() < maxPersistenceId) {
            TrackerCloseProtocol.CloseResult.SUCCESS_MORE
        } else {
            TrackerCloseProtocol.CloseResult.SUCCESS_DONE
        }
    }

    companion object {
        private const val TAG = "SingleEventsBatchFlusherImpl"
        /**
         * Upper bound on events loaded and posted per call.
         */
        private const val EVENTS_PER_REQUEST = 100
    }
}
