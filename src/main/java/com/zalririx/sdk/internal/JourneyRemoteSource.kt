/*
 * Fetches JourneyV3 data through the authorized Retrofit instance. The lookup by tracker id
 * suspends and returns an Either. Paged listing and lookup by journey id instead enqueue a
 * Retrofit Call with a callback supplied by the caller. On the suspend path, thrown exceptions,
 * non-2xx responses and empty bodies all end up as ErrorResponseImpl on the left.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class JourneyRemoteSource(authorized: Retrofit) : HttpCallbacks<JourneyV3> {

    private val api: JourneyApi = authorized.create(JourneyApi::class.java)

    override suspend fun request(id: TrackerId): Either<ErrorResponseImpl, JourneyV3> {
        // Either.catch captures exceptions from the call, while the inner Either carries the HTTP
        // outcome. mapLeft converts a thrown exception, and flatten merges both layers into a
        // single Either.
        return Either.catch {
            val response = api.getJourneyByTrackerId(id.value())
            if (response.isSuccessful) response.body().right()
            else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { body ->
                // a successful response without a body is reported as an error
                body?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left()
            }
    }

    override fun requestPage(
        page: Page,
        callback: PagedHttpCallback<JourneyV3>
    ) {
        // Page supplies the items count and the after cursor; Retrofit leaves out the after
        // parameter when it is null.
        api.listJourneys(page.items(), page.after()).enqueue(callback)
    }

    override fun requestUrl(journeyId: String, callback: HttpCallback<JourneyV3>) {
        api.getJourney(journeyId).enqueue(callback)
    }

    interface JourneyApi {
        @GET("v3/users/me/journeyByTrackerId/{trackerId}")
        suspend fun getJourneyByTrackerId(@Path("trackerId") trackerId: String): Response<JourneyV3>

        @GET("v3/users/me/journeys")
        fun listJourneys(@Query("items") items: Int, @Query("after") after: String?): Call<List<JourneyV3>>

        @GET("v3/users/me/journeys/{journeyId}")
        fun getJourney(@Path("journeyId") journeyId: String): Call<JourneyV3>
    }
}
