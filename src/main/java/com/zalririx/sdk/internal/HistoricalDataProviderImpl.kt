/*
 * Serves journey and transaction history to callers through dispatcher callbacks, and polls for
 * one journey until it reaches a requested level of detail. The one-shot getters pass a request to
 * an HTTP adapter. A success goes to the dispatcher's onResult. A failure goes first to
 * ErrorResponseHandler, and to onUnknownError when that returns false. watchForJourney rejects a
 * non-positive duration or a tracker that journeyStateManager reports as current. Otherwise it
 * collects watchJourneyFlow on an IO coroutine under a timeout and turns each emitted update into
 * a listener call.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.HistoricalDataProvider.*
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

internal class HistoricalDataProviderImpl(
    private val journeyHttpAdapter: HttpCallbacks<JourneyV3>,
    private val transactionHttpAdapter: HttpRequester<Transaction>,
    private val journeyQueryOptionsApplier: JourneyQuery,
    private val journeyStateManager: JourneyStateManager
) : HistoricalDataProvider {

    /**
     * Terminal outcomes of a watch; emitting any of them ends the polling loop in
     * watchJourneyFlow.
     */
    sealed class WatchStatus {
        object JourneyDataProvided : WatchStatus()
        object JourneyWillNotExist : WatchStatus()
        class UnexpectedError(private val description: String) : WatchStatus()
    }

    /**
     * Lets one flow carry both interim journey snapshots and the single terminal status.
     */
    sealed class WatchUpdate {
        class StatusUpdate(val status: WatchStatus) : WatchUpdate()
        class JourneyUpdate(val journey: JourneyV3) : WatchUpdate()
    }

    /**
     * Cold flow, so no request is made until it is collected, and each collection restarts with a
     * one-second delay. It emits zero or more JourneyUpdate items followed by at most one
     * StatusUpdate.
     */
    private fun watchJourneyFlow(
        trackerId: TrackerId,
        desiredDetails: JourneyDetailLevel
    ): Flow<WatchUpdate> = flow {
        var doneWatching = false
        // Backoff between polls doubles: 1 s, 2 s, 4 s and so on, so after three unfinished polls
        // the total wait is 7 s.
        var delay = 1.seconds
        while (!doneWatching) {
            when (val response = journeyHttpAdapter.request(trackerId)) {
                is arrow.core.Either.Right -> {
                    val journeyV3 = response.value
                    // Every successful poll is reported, even one that does not finish the watch,
                    // so the listener may get several onJourneyDataChanged calls before onDone.
                    emit(WatchUpdate.JourneyUpdate(journeyV3))
                    // Only the price level needs a non-null rawPrice; any other level is met by
                    // the first successful response.
                    if (desiredDetails == JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE && journeyV3.priceInfo.rawPrice == null) {
                        Log.d(TAG, "Watching for a journey: desiredDetails == JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE && response.rawPrice() == null")
                    } else {
                        Log.d(TAG, "Watching for a journey: desired level of detail reached")
                        doneWatching = true
                        emit(WatchUpdate.StatusUpdate(WatchStatus.JourneyDataProvided))
                    }
                }
                is arrow.core.Either.Left -> {
                    val journeyV3ErrorResponse = response.value
                    Log.d(TAG, "Watching for a journey: getJourneyByTrackerId() FAILED! Tracker ID: $trackerId")
                    // Maps the error to a terminal update, or to null, which means poll again
                    // after the backoff.
                    val watchStatus = when (journeyV3ErrorResponse.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> when (journeyV3ErrorResponse.code) {
                            // Only this NOT_FOUND code is retried and only the next one means
                            // JourneyWillNotExist; any other NOT_FOUND code ends the watch as
                            // UnexpectedError.
                            50462720 -> {
                                // keep watching
                                null
                            }
                            50462976 -> {
                                WatchUpdate.StatusUpdate(WatchStatus.JourneyWillNotExist)
                            }
                            else -> WatchUpdate.StatusUpdate(WatchStatus.UnexpectedError(journeyV3ErrorResponse.toString()))
                        }

                        // Network failures are retried with the growing delay, so only the timeout
                        // in watchForJourney bounds a watch over a lost connection.
                        ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                            // keep watching
                            null
                        }

                        else -> WatchUpdate.StatusUpdate(
                            WatchStatus.UnexpectedError(
                                journeyV3ErrorResponse.toString()
                            )
                        )
                    }
                    watchStatus?.let {
                        doneWatching = true
                        emit(it)
                    }
                }
            }
            // Skipping the delay after a terminal status lets the flow complete at once, so
            // withTimeout returns without waiting.
            if (!doneWatching) {
                kotlinx.coroutines.delay(delay.inWholeMilliseconds)
                delay *= 2
            }
        }
    }

    override fun getJourneyV3ById(journeyId: String, dispatcher: GetJourneyV3ByIdDispatcher) {
        Log.d(TAG, "Requesting journey by Id: $journeyId")
        journeyHttpAdapter.requestUrl(journeyId, object : HttpCallback<JourneyV3>() {
            override fun onSuccess(response: JourneyV3) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                // handleError returns true when it has already reported the error to the
                // dispatcher. Only otherwise is a generic exception built from the message and
                // cause.
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        })
    }

    override fun getJourneyV3s(
        page: Page,
        dispatcher: GetJourneyV3sDispatcher,
        queryOptions: JourneyQueryOptions
    ) {
        Log.d(TAG, "Requesting journeys")
        journeyHttpAdapter.requestPage(page, object : PagedHttpCallback<JourneyV3>() {
            override fun onSuccess(response: PagedContainer<JourneyV3>) {
                // Query options filter only the items of this page, and nextPage is passed on
                // unchanged. A result can therefore be short or empty while more pages remain.
                val result = journeyQueryOptionsApplier.queryJourneys(response.items, queryOptions)
                dispatcher.onResult(PagedContainer(response.nextPage, result))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        })
    }

    override fun getTransactionById(
        transactionId: String,
        dispatcher: GetTransactionByIdDispatcher
    ) {
        Log.d(TAG, "Requesting transaction by Id: $transactionId")
        // Same success and failure routing as getJourneyV3ById, using the transaction adapter.
        transactionHttpAdapter.sendRequest(transactionId, object : HttpCallback<Transaction>() {
            override fun onSuccess(response: Transaction) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        })
    }

    override fun getTransactions(
        page: Page,
        dispatcher: GetTransactionsDispatcher
    ) {
        Log.d(TAG, "Requesting journeys")
        // The page from the adapter is passed on as is; no query options apply to transactions.
        transactionHttpAdapter.fetchPage(page, object : PagedHttpCallback<Transaction>() {
            override fun onSuccess(response: PagedContainer<Transaction>) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        })
    }

    override fun watchForJourney(
        trackerId: TrackerId,
        desiredDetails: JourneyDetailLevel,
        watchingDuration: Duration,
        listener: WatchJourneyV3Listener
    ) {
        // A zero or negative duration reports TIMEOUT synchronously, without any request.
        if (watchingDuration.toMillis() <= 0) {
            Log.d(TAG, "Watching for a journey: TIMEOUT")
            listener.onDone(Status.TIMEOUT)
            return
        }
        // No polling starts while journeyStateManager still treats this tracker as current.
        if (journeyStateManager.isCurrentTracker(trackerId)) {
            listener.onDone(Status.TRACKER_STILL_ACTIVE)
            return
        }
        // Each call creates its own scope, tied to no lifecycle, so listener callbacks run on an
        // IO thread rather than the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // launchIn starts a child of the withTimeout scope, so withTimeout waits for the
                // collection to finish. At the deadline it cancels the polling and any pending
                // delay. For example, with 5 s and fast failing requests, polls run at 0, 1 and 3
                // s, and the next one, due at 7 s, is cut off.
                withTimeout(watchingDuration.toMillis()) {
                    watchJourneyFlow(trackerId, desiredDetails)
                        .onEach { update ->
                            when (update) {
                                is WatchUpdate.JourneyUpdate -> listener.onJourneyDataChanged(update.journey)
                                is WatchUpdate.StatusUpdate -> when (update.status) {
                                    is WatchStatus.JourneyWillNotExist -> listener.onDone(Status.JOURNEY_WILL_NOT_EXIST)
                                    is WatchStatus.JourneyDataProvided -> listener.onDone(Status.JOURNEY_DATA_PROVIDED)
                                    is WatchStatus.UnexpectedError -> {
                                        // The log shows the status object itself; the listener
                                        // gets only UNKNOWN_ERROR, without the error details.
                                        Log.d(TAG, "Watching for a journey: UnexpectedError (${update.status})")
                                        listener.onDone(Status.UNKNOWN_ERROR)
                                    }
                                }
                            }
                        }
                        .launchIn(this)
                }
            } catch (e: TimeoutCancellationException) {
                // Reached only when no terminal status arrived before the deadline. Otherwise the
                // flow completes and withTimeout returns normally, so this TIMEOUT is not sent.
                Log.d(TAG, "Watching for a journey: Timed out")
                listener.onDone(Status.TIMEOUT)
            }
        }
    }

    /**
     * Log tag shared by every Log.d call in this class.
     */
    companion object {
        private const val TAG = "HistoricalDataProviderImpl"
    }
}
