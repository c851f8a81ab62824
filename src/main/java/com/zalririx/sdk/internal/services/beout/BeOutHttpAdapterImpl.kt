/*
 * Fetches a tracker's be-out status over HTTP. The Retrofit instance passed in builds the
 * BeOutStatusApi proxy once, at construction. Each getBeOutStatus call puts the id into the
 * request path. The JSON reply is decoded into BeOutStatusRest, which is returned as the
 * BeOutNotificationPayload the interface promises.
 */
package com.zalririx.sdk.internal.services.beout

import retrofit2.http.GET
import retrofit2.http.Path

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.DurationSerializer
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.TrackerIdSerializer

import kotlinx.serialization.Serializable

import retrofit2.Retrofit

class BeOutHttpAdapterImpl(
    authorized: Retrofit
) : BeOutHttpAdapter {

    interface BeOutStatusApi {
        /**
         * The trackerId string fills the path segment, relative to the Retrofit base URL, and a
         * non-2xx reply throws instead of returning.
         */
        @GET("v2/trackers/{trackerId}/beOutStatus")
        suspend fun getBeOutStatus(@Path("trackerId") trackerId: String): BeOutStatusRest
    }

    private val api: BeOutStatusApi = authorized.create(BeOutStatusApi::class.java)

    override suspend fun getBeOutStatus(trackerId: String) = api.getBeOutStatus(trackerId)

    /**
     * Timestamp, duration and tracker id are decoded through the named custom serializers, while
     * status and userId use their default serializers.
     */
    @Serializable
    data class BeOutStatusRest(
        @Keep
        override val status: BeOutInOutStatus,
        @Keep
        @Serializable(with = InstantSerializer2::class)
        override val updatedAt: Instant,
        @Keep
        @Serializable(with = DurationSerializer::class)
        override val countdownDuration: Duration,
        @Keep
        @Serializable(with = TrackerIdSerializer::class)
        override val trackerId: TrackerId,
        @Keep
        override val userId: String
    ) : BeOutNotificationPayload
}
