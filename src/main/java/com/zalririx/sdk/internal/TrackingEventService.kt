package com.zalririx.sdk.internal

import arrow.core.nonFatalOrThrow
import arrow.core.flatten
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit

/**
 * A service class that manages tracking events by communicating with a backend API.
 *
 * @constructor Create a new instance of [TrackingEventService].
 * @param authorized The authorized [Retrofit] object for making API calls.
 * @param serverClock The [ServerClock] instance for timestamping events.
 * @param trackingTokenStorage The [TrackingTokenStorage] instance providing the tracking token.
 * @param telemetryService The [EventSubmitter] notified after an event batch has been posted.
 */
internal class TrackingEventService(
    authorized: Retrofit,
    private val serverClock: ServerClock,
    private val trackingTokenStorage: TrackingTokenStorage,
    private val telemetryService: EventSubmitter
) : TrackerRepository {

    /**
     * The API proxy is created once from the authorized Retrofit instance, so all three calls
     * share its configuration.
     */
    private val api: TrackingApi = authorized.create(TrackingApi::class.java)

    @JvmSuppressWildcards
    interface TrackingApi {
        @POST("v2/users/me/trackers/{trackerId}/eventBatches")
        suspend fun postEventBatch(
            @Path("trackerId") trackerId: String,
            @Query("trackingToken") trackingToken: String,
            @Body trackingEvent: List<TrackingEvent>,
        ): Response<ResponseBody>

        // Used by resumeSession for late batches. It takes the same parameters as postEventBatch
        // but targets a separate path.
        @POST("v2/users/me/trackers/{trackerId}/lateEventBatches")
        suspend fun postLateEventBatch(
            @Path("trackerId") trackerId: String,
            @Query("trackingToken") trackingToken: String,
            @Body trackingEvent: List<TrackingEvent>,
        ): Response<ResponseBody>

        // Unlike the batch endpoints, this one is versioned v1 and takes no tracking token.
        @POST("v1/users/me/trackers/{trackerId}/userCheckoutEvents")
        suspend fun postCheckoutEvent(@Path("trackerId") trackerId: String, @Body checkoutEvent: TrackingEvent)
                : Response<ResponseBody>
    }

    /**
     * Performs a check-out by posting a new CheckoutEvent to the server.
     */
    override suspend fun loadTracker(trackerId: TrackerId): arrow.core.Either<ErrorResponseImpl, Unit> =
        try {
            // Posts a checkout marked as not initiated by the user, with reason CLOSED_ELSEWHERE
            // and source USER, timestamped from the server clock.
            arrow.core.Either.Right(
                api.postCheckoutEvent(
                    trackerId = trackerId.value(),
                    checkoutEvent = CheckoutEvent(
                        fromWarning = false,
                        reason = CheckoutReason.CLOSED_ELSEWHERE,
                        eventSource = TrackingEventSource.USER,
                        timestamp = serverClock.timer
                    )
                ).toEither()
            )
        } catch (t: Throwable) {
            // Exceptions from building or sending the request end here and are turned into an
            // ErrorResponseImpl by toUnitResult. Catching Throwable also catches coroutine
            // cancellation.
            arrow.core.Either.Left(t.nonFatalOrThrow())
        }.toUnitResult()

    /**
     * Posts a new event batch to the specified tracker id with the provided tracking events.
     * @param trackerId the id of the tracker that the event batch should be posted to
     * @param trackingEvents the list of tracking events to be posted
     * @return the outcome of the operation, with [Unit] on success
     */
    override fun startSession(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>
    ): arrow.core.Either<ErrorResponseImpl, Unit> =
        try {
            // runBlocking blocks the calling thread until the token has been read and the batch
            // has been answered.
            arrow.core.Either.Right(
                runBlocking {
                    // The token is read from storage for every batch. Telemetry is notified once
                    // the server answers, whether the status is successful or not, but not when
                    // the call throws.
                    trackingTokenStorage.getToken().let { trackingToken ->
                        api.postEventBatch(
                            trackerId = trackerId.value(),
                            trackingToken = trackingToken,
                            trackingEvent = trackingEvents.normalizeAll()
                        )
                    }.also { telemetryService.submitEvents(Instant.now()) }
                }.toEither()
            )
        } catch (t: Throwable) {
            arrow.core.Either.Left(t.nonFatalOrThrow())
        }.toUnitResult()

    /**
     * Posts a late event batch to the specified tracker id with the provided tracking events.
     * @param trackerId Identifier of the tracker.
     * @param trackingEvents List of tracking events to be processed.
     * @return the outcome of the operation, with [Unit] on success
     */
    override fun resumeSession(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>
    ): arrow.core.Either<ErrorResponseImpl, Unit> =
        try {
            // Same flow as startSession against the late-batch endpoint, but telemetry is never
            // notified here.
            arrow.core.Either.Right(
                runBlocking {
                    trackingTokenStorage.getToken().let { trackingToken ->
                        api.postLateEventBatch(
                            trackerId = trackerId.value(),
                            trackingToken = trackingToken,
                            trackingEvent = trackingEvents.normalizeAll()
                        )
                    }
                }.toEither()
            )
        } catch (t: Throwable) {
            arrow.core.Either.Left(t.nonFatalOrThrow())
        }.toUnitResult()

    /**
     * Maps a successful response to its body and an unsuccessful one to its error response.
     */
    private fun Response<ResponseBody>.toEither(): arrow.core.Either<ErrorResponseImpl, ResponseBody?> =
        if (isSuccessful) {
            // A successful response with no body, such as 204, yields null here and still counts
            // as success.
            arrow.core.Either.Right(body())
        } else {
            arrow.core.Either.Left(toErrorResponse())
        }

    /**
     * Wraps a caught throwable into an [ErrorResponseImpl], flattens the nested outcome
     * and replaces a successful body with [Unit].
     */
    private fun arrow.core.Either<Throwable, arrow.core.Either<ErrorResponseImpl, ResponseBody?>>.toUnitResult(): arrow.core.Either<ErrorResponseImpl, Unit> {
        // Only the throwable side changes: it is wrapped in ErrorResponseImpl so both failure
        // sources share one error type.
        val mapped = when (this) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(value)
            is arrow.core.Either.Left -> arrow.core.Either.Left(ErrorResponseImpl(value))
        }
        // After flattening, any body is dropped, so callers learn only success or the error.
        return when (val flattened = mapped.flatten()) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(Unit)
            is arrow.core.Either.Left -> flattened
        }
    }
}
