package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.TrackingParameters
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path

internal class TrackingParametersApiClient(authorized: Retrofit) : CommunityDataSource {

    private val api =
        authorized.create(TrackingParametersService::class.java)

    /**
     * Loads the community's extent. A successful response with a null body ends in
     * ErrorResponseImpl(204, -1, "Empty body") rather than a null value.
     */
    override suspend fun loadData(id: CommunityId): n2.a_2<FeatureCollection, ErrorResponseImpl> {
        // Thrown failures become the error of the outer result, HTTP errors the error of the inner one.
        val response = try {
            val extent = api.fetchExtent(id.value())
            n2.b_2.c(if (extent.isSuccessful) n2.b_2.c(extent.body()) else n2.b_2.b(extent.toErrorResponse()))
        } catch (e: Throwable) {
            n2.b_2.b(n2.g_2.a(e))
        }
        val mapped = when (response) {
            is n2.a_2.c_2 -> n2.a_2.c_2(response.c())
            is n2.a_2.b_2 -> n2.a_2.b_2(ErrorResponseImpl(response.c()))
        }
        // The body can still be null here, so the 204 error is made at this point.
        return when (val flattened = n2.b_2.a(mapped)) {
            is n2.a_2.c_2 -> flattened.c()?.let { body -> n2.b_2.c(body) } ?:
                n2.b_2.b(ErrorResponseImpl(204, -1, "Empty body"))
            is n2.a_2.b_2 -> flattened
        }
    }

    /**
     * Only sends a HEAD for the extent and reads its Last-Modified header. The HTTP status is not
     * looked at, so any response without a usable header ends in the 204 error.
     */
    override suspend fun saveData(id: CommunityId): n2.a_2<Instant, ErrorResponseImpl> {
        val response = try {
            // getDate gives null when the header is missing or cannot be parsed as a date.
            val lastModified = api.fetchLastModified(id.value()).headers().getDate("Last-Modified")
            n2.b_2.c(lastModified?.let { Instant.ofEpochMilli(it.time) })
        } catch (e: Throwable) {
            n2.b_2.b(n2.g_2.a(e))
        }
        val mapped = when (response) {
            is n2.a_2.c_2 -> n2.a_2.c_2(response.c())
            is n2.a_2.b_2 -> n2.a_2.b_2(ErrorResponseImpl(response.c()))
        }
        return when (mapped) {
            is n2.a_2.c_2 -> mapped.c()?.let { lastModified -> n2.b_2.c(lastModified) } ?:
                n2.b_2.b(ErrorResponseImpl(204, -1, "No valid Last-Modified header"))
            is n2.a_2.b_2 -> mapped
        }
    }

    /**
     * Only fetches the tracking parameters with a GET and handles an empty body like loadData
     * does.
     */
    override suspend fun deleteData(id: CommunityId): n2.a_2<TrackingParameters, ErrorResponseImpl> {
        // Thrown failures become the error of the outer result, HTTP errors the error of the inner one.
        val response = try {
            val parameters = api.fetchTrackingParameters(id.value())
            n2.b_2.c(if (parameters.isSuccessful) n2.b_2.c(parameters.body()) else n2.b_2.b(parameters.toErrorResponse()))
        } catch (e: Throwable) {
            n2.b_2.b(n2.g_2.a(e))
        }
        val mapped = when (response) {
            is n2.a_2.c_2 -> n2.a_2.c_2(response.c())
            is n2.a_2.b_2 -> n2.a_2.b_2(ErrorResponseImpl(response.c()))
        }
        return when (val flattened = n2.b_2.a(mapped)) {
            is n2.a_2.c_2 -> flattened.c()?.let { body -> n2.b_2.c(body) } ?:
                n2.b_2.b(ErrorResponseImpl(204, -1, "Empty body"))
            is n2.a_2.b_2 -> flattened
        }
    }

    /**
     * Paths are resolved against the base URL of the Retrofit instance passed to the constructor.
     */
    interface TrackingParametersService {
        @GET("v1/trackingParameters/{communityId}")
        suspend fun fetchTrackingParameters(
            @Path("communityId") communityId: String
        ): Response<TrackingParameters>

        /**
         * Retrofit requires HEAD methods to declare a Void body.
         */
        @HEAD("v1/trackingParameters/{communityId}/extent")
        suspend fun fetchLastModified(
            @Path("communityId") communityId: String
        ): Response<Void>

        @GET("v1/trackingParameters/{communityId}/extent")
        suspend fun fetchExtent(
            @Path("communityId") communityId: String): Response<FeatureCollection>
    }
}
