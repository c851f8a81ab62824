/*
 * Fetches community data over an authorized Retrofit service and turns every outcome into an
 * Either whose error is an ErrorResponseImpl. Each method wraps its call in try/catch, so
 * non-fatal throwables become an error built from the throwable, and a missing body or header
 * becomes a 204-coded error. loadData reads the extent, saveData reads the extent's Last-Modified
 * header via HEAD, and deleteData reads the tracking parameters.
 */
package com.zalririx.sdk.internal

import arrow.core.nonFatalOrThrow
import arrow.core.flatten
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

    /**
     * Built once from the Retrofit instance and shared by all three methods.
     */
    private val api =
        authorized.create(TrackingParametersService::class.java)

    override suspend fun loadData(id: CommunityId): arrow.core.Either<ErrorResponseImpl, FeatureCollection> {
        // Thrown failures become the error of the outer result, HTTP errors the error of the inner one.
        val response = try {
            val extent = api.fetchExtent(id.value())
            arrow.core.Either.Right(if (extent.isSuccessful) arrow.core.Either.Right(extent.body()) else arrow.core.Either.Left(extent.toErrorResponse()))
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones reach the Left.
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        // Only the outer error is mapped here, turning the throwable into an ErrorResponseImpl.
        val mapped = when (response) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(response.value)
            is arrow.core.Either.Left -> arrow.core.Either.Left(ErrorResponseImpl(response.value))
        }
        // Flattening merges both error layers. For example, a 404 gives Right(Left(error)) and
        // ends as Left(error), while a successful null body gives Right(null) and becomes the
        // Empty body error.
        return when (val flattened = mapped.flatten()) {
            is arrow.core.Either.Right -> flattened.value?.let { body -> arrow.core.Either.Right(body) } ?:
                arrow.core.Either.Left(ErrorResponseImpl(204, -1, "Empty body"))
            is arrow.core.Either.Left -> flattened
        }
    }

    override suspend fun saveData(id: CommunityId): arrow.core.Either<ErrorResponseImpl, Instant> {
        val response = try {
            // getDate yields null when the header is absent or is not a parsable date.
            val lastModified = api.fetchLastModified(id.value()).headers().getDate("Last-Modified")
            // Converts the date's milliseconds into the API's Instant type.
            arrow.core.Either.Right(lastModified?.let { Instant.ofEpochMilli(it.time) })
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        val mapped = when (response) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(response.value)
            is arrow.core.Either.Left -> arrow.core.Either.Left(ErrorResponseImpl(response.value))
        }
        // No flatten is needed because the header path has just one error layer, and a null date
        // becomes the 204 error.
        return when (mapped) {
            is arrow.core.Either.Right -> mapped.value?.let { lastModified -> arrow.core.Either.Right(lastModified) } ?:
                arrow.core.Either.Left(ErrorResponseImpl(204, -1, "No valid Last-Modified header"))
            is arrow.core.Either.Left -> mapped
        }
    }

    override suspend fun deleteData(id: CommunityId): arrow.core.Either<ErrorResponseImpl, TrackingParameters> {
        // Thrown failures become the error of the outer result, HTTP errors the error of the inner one.
        val response = try {
            val parameters = api.fetchTrackingParameters(id.value())
            arrow.core.Either.Right(if (parameters.isSuccessful) arrow.core.Either.Right(parameters.body()) else arrow.core.Either.Left(parameters.toErrorResponse()))
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        val mapped = when (response) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(response.value)
            is arrow.core.Either.Left -> arrow.core.Either.Left(ErrorResponseImpl(response.value))
        }
        // Same flattening as in loadData, so HTTP errors and null bodies both end as Left.
        return when (val flattened = mapped.flatten()) {
            is arrow.core.Either.Right -> flattened.value?.let { body -> arrow.core.Either.Right(body) } ?:
                arrow.core.Either.Left(ErrorResponseImpl(204, -1, "Empty body"))
            is arrow.core.Either.Left -> flattened
        }
    }

    /**
     * Paths are relative to the Retrofit base URL, and each communityId comes from
     * CommunityId.value().
     */
    interface TrackingParametersService {
        @GET("v1/trackingParameters/{communityId}")
        suspend fun fetchTrackingParameters(
            @Path("communityId") communityId: String
        ): Response<TrackingParameters>

        @HEAD("v1/trackingParameters/{communityId}/extent")
        suspend fun fetchLastModified(
            @Path("communityId") communityId: String
        ): Response<Void>

        @GET("v1/trackingParameters/{communityId}/extent")
        suspend fun fetchExtent(
            @Path("communityId") communityId: String): Response<FeatureCollection>
    }
}
