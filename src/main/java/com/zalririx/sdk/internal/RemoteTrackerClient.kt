/*
 * Retrofit-backed TrackingHttpApi for the tracker endpoints. checkIn generates a fresh tracking
 * token, saves it through TrackingTokenStorage and sends it with the check-in data. fetchCheckIns
 * reads the stored token back and passes it as a query parameter to look up the active tracker.
 * Each check-in also takes its own id from the same string provider and emits begin, success or
 * failure telemetry on the injected coroutine scope, through a CheckInCallback that wraps the
 * caller's callback.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerCreationDataRest
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.adapters.https.model.TravelOptions
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal class RemoteTrackerClient(
    authorized: Retrofit,
    private val trackingTokenStorage: TrackingTokenStorage,
    private val uuidSource: StringProvider2,
    private val telemetryService: EventSubmitter,
    private val coroutineScope: CoroutineScope,
) :
    TrackingHttpApi {


    private val trackerApi = authorized.create(TrackerApi::class.java)
    override fun fetchCheckIns(trackerCallback: HttpCallback<TrackerDataRest>) {
        // runBlocking holds the calling thread until storage returns the token. The HTTP request
        // itself is then enqueued asynchronously and reports back through the callback.
        val token = runBlocking { trackingTokenStorage.getToken() }
        trackerApi.getActiveTracker(token).enqueue(trackerCallback)
    }

    override fun checkIn(
        checkInParams: CheckInParamsWithPositions,
        callback: HttpCallback<TrackerDataRest>,
    ) {
        val trackingToken = uuidSource.string()
        // The token is saved before the request is built, so it remains stored even if the
        // check-in request later fails.
        runBlocking { trackingTokenStorage.saveToken(trackingToken) }
        // A second, separate id correlates only this attempt's telemetry events; it is never sent
        // to the tracker endpoint.
        val checkInId = uuidSource.string()
        reportTelemetry(TelemetryEvent.Type.CheckInBegin, checkInId)
        val callbackWithTelemetry = CheckInCallback(checkInId, callback, this)
        trackerApi.createTracker(
            TrackerCreationDataRest(
                checkInParams.selectedStartStation.id(),
                checkInParams.selectedStartStation.name(),
                checkInParams.proposedStartStation.id(),
                checkInParams.communityId,
                TravelOptions(checkInParams.ticketSettings.classLevel),
                CheckInStationSourceRest.fromDomain(checkInParams.checkInStationSource),
                checkInParams.beOutEnabled,
                checkInParams.externalData,
                checkInParams.travellers,
                trackingToken
            )
        )
            .enqueue(callbackWithTelemetry)
    }

    private fun reportTelemetry(
        type: TelemetryEvent.Type,
        attempt: String,
        error: String? = null
    ) {
        // Submitting on the coroutine scope keeps telemetry off the request path. The metadata map
        // always holds "attempt" and gains "error" only when one is passed.
        coroutineScope.launch {
            val event = TelemetryEvent(
                type, Instant.now(), buildMap {
                    put("attempt", attempt)
                    error?.let {
                        put("error", it)
                    }
                }
            )
            telemetryService.submitEvent(event)
        }
    }

    /**
     * Reports the outcome as telemetry first and then forwards the same result or error,
     * unchanged, to the wrapped callback.
     */
    class CheckInCallback(
        private val checkInId: String,
        private val callback: HttpCallback<TrackerDataRest>,
        private val client: RemoteTrackerClient,
    ) : HttpCallback<TrackerDataRest>() {
        override fun onSuccess(result: TrackerDataRest) {
            client.reportTelemetry(
                TelemetryEvent.Type.CheckInSuccess,
                checkInId
            )
            callback.onSuccess(result)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            client.reportTelemetry(
                TelemetryEvent.Type.CheckInFailed,
                checkInId,
                "${errorResponse.kind} ${errorResponse.message}"
            )
            callback.onFailure(errorResponse)
        }

        /**
         * Transport-level failure: when the Throwable has no message, its simple class name
         * becomes the telemetry error text.
         */
        override fun onFailure(call: Call<TrackerDataRest>?, error: Throwable) {
            client.reportTelemetry(
                TelemetryEvent.Type.CheckInFailed,
                checkInId,
                error.message ?: error::class.simpleName
            )
            callback.onFailure(call, error)
        }

    }

    /**
     * Paths are resolved against the base URL of the authorized Retrofit instance passed to the
     * constructor.
     */
    internal interface TrackerApi {

        @GET("v4/users/me/trackers/active")
        fun getActiveTracker(@Query("trackingToken") trackingToken: String?): Call<TrackerDataRest>

        @POST("v4/users/me/trackers")
        fun createTracker(@Body trackerCreation: TrackerCreationDataRest): Call<TrackerDataRest>
    }
}
