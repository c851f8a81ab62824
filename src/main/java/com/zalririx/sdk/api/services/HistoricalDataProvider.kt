package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * Expose endpoints to access
 * to historical data i.e. journeys and transactions
 */
interface HistoricalDataProvider {

    /**
     * @param page object containing the pages and limits
     * @param dispatcher callbacks to execute based on the response
     */
    fun getTransactions(page: Page, dispatcher: GetTransactionsDispatcher)

    /**
     * @param transactionId unique identifier of the transaction to be pulled
     * @param dispatcher callbacks to execute based on the response
     */
    fun getTransactionById(transactionId: String, dispatcher: GetTransactionByIdDispatcher)

    /**
     * @param page object containing the pages and limits
     * @param dispatcher callbacks to execute based on the response
     * @param queryOptions extra task-specific options
     */
    fun getJourneyV3s(page: Page, dispatcher: GetJourneyV3sDispatcher, queryOptions: JourneyQueryOptions = JourneyQueryOptions.default)

    /**
     * @param journeyId unique identifier of the journey to be pulled
     * @param dispatcher callbacks to execute based on the response
     */
    fun getJourneyV3ById(journeyId: String, dispatcher: GetJourneyV3ByIdDispatcher)

    /**
     * Method to watch for changes
     * in a journey
     *
     * onJourneyDataChanged will be notified as soon the data is available
     * onDone will be notified with the reason the watching ended
     *
     * @param trackerId the tracker whose journey is watched
     * @param desiredDetails if the price is desired or not
     * @param watchingDuration the duration to keep watching
     * @param listener the listener to deliver the responses
     */
    fun watchForJourney(
        trackerId: TrackerId,
        desiredDetails: JourneyDetailLevel,
        watchingDuration: Duration,
        listener: WatchJourneyV3Listener
    )

    /**
     * Chosen through desiredDetails of watchForJourney; only JOURNEY_DETAILS_AND_PRICE asks for
     * the price as well.
     */
    enum class JourneyDetailLevel {
        JOURNEY_DETAILS, JOURNEY_DETAILS_AND_PRICE
    }

    /**
     * Extra options for querying journeys
     */
    data class JourneyQueryOptions(
        /**
         * Whether journeys without data are included
         */
        @get:JvmName("includeEmptyJourneys")
        val includeEmptyJourneys: Boolean = INCLUDE_EMPTY_JOURNEYS_DEFAULT
    ) {
        /**
         * The constant and the instance below keep the getJourneyV3s default aligned, so empty
         * journeys are left out unless a caller opts in.
         */
        companion object {
            const val INCLUDE_EMPTY_JOURNEYS_DEFAULT = false

            @JvmStatic
            val default = JourneyQueryOptions(
                includeEmptyJourneys = INCLUDE_EMPTY_JOURNEYS_DEFAULT
            )
        }
    }

    /**
     * Reasons delivered to WatchJourneyV3Listener.onDone for why watching ended.
     */
    enum class Status {
        JOURNEY_DATA_PROVIDED,
        JOURNEY_WILL_NOT_EXIST,
        TRACKER_STILL_ACTIVE,
        TRACKER_NOT_FOUND,
        TIMEOUT,
        UNKNOWN_ERROR
    }

    /**
     * Each dispatcher fixes the type argument to what its call delivers: a PagedContainer for list
     * calls, a single item for by-id calls.
     */
    interface GetTransactionsDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Transaction>>
    interface GetTransactionByIdDispatcher : DispatcherWithAuthedApiCall<Transaction>
    /**
     * Only this by-id dispatcher also mixes in Dispatcher.NotFound; GetTransactionByIdDispatcher
     * does not.
     */
    interface GetJourneyV3ByIdDispatcher : DispatcherWithAuthedApiCall<JourneyV3>, Dispatcher.NotFound
    interface GetJourneyV3sDispatcher : DispatcherWithAuthedApiCall<PagedContainer<JourneyV3>>

    /**
     * onJourneyDataChanged reports data as soon as it is available; onDone carries the Status that
     * ended the watch.
     */
    interface WatchJourneyV3Listener {
        fun onJourneyDataChanged(journey: JourneyV3)
        fun onDone(reason: Status)
    }
}
