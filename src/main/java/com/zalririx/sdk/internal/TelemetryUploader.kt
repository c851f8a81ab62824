/*
 * Uploads telemetry events in one POST through Retrofit and reports the outcome as an Either:
 * thrown exceptions and unsuccessful responses both become ErrorResponseImpl on the left, and
 * success becomes Unit.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.POST

internal class TelemetryUploader(retrofit: Retrofit) : TelemetryUploadApi {

    /**
     * The Retrofit proxy is built once per uploader and reused for every upload.
     */
    private val api = retrofit.create<TelemetryApi>()

    /**
     * mapLeft wraps caught throwables first, so both left sides share one type before flatten
     * merges the nested Either and map discards the body.
     */
    override suspend fun upload(events: List<TelemetryEvent>): Either<ErrorResponseImpl, Unit> = Either.catch {
        val response = api.postEvents(TelemetryEventsRest(events.map(TelemetryEventMapper::map)))
        if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
    }
        .mapLeft { ErrorResponseImpl(it) }
        .flatten()
        .map { }

    interface TelemetryApi {
        /**
         * Relative path, resolved against the Retrofit instance's base URL.
         */
        @POST("v1/mobileTelemetry/events")
        suspend fun postEvents(
            @Body events: TelemetryEventsRest
        ): Response<ResponseBody>
    }
}
