/*
 * Fetches stations from the backend over Retrofit: stations near a geographic point, stations
 * matching a beacon's uuid, major and minor, and the user's station lookup configuration. Each
 * call folds every outcome into an Either. A thrown exception, an unsuccessful HTTP response and a
 * successful response with no body all end as a Left ErrorResponseImpl, and only a non-null body
 * ends as Right.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.StationLookupConfiguration
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal class StationRemoteDataSource(authorized: Retrofit) : EventRepository {
    /**
     * Coordinates and beacon identifiers travel as HTTP headers, not query parameters. A null
     * userWithCommunities leaves that query parameter out, since Retrofit omits null query values.
     */
    interface StationService {
        @GET("v3/stations/nearby")
        suspend fun nearbyStations(
            @Header("Longitude") lon: Double,
            @Header("Latitude") lat: Double,
            @Query("userWithCommunities") userWithCommunities: Boolean?
        ): Response<List<Station>>

        @GET("v3/stations/beacon")
        suspend fun beaconStations(
            @Header("uuid") uuid: String,
            @Header("major") major: Int,
            @Header("minor") minor: Int,
            @Query("userWithCommunities") userWithCommunities: Boolean?
        ): Response<List<Station>>

        @GET("v1/users/me/stationLookupConfiguration")
        suspend fun lookupConfiguration(): Response<StationLookupConfiguration>
    }

    private val service = authorized.create(StationService::class.java)

    // A successful response without a body is reported as an error.
    override suspend fun recordLocation(
        point: GeoJsonPoint,
        flag: AdditionalCommunityFlag
    ): Either<ErrorResponseImpl, List<Station>> =
        Either.catch {
            // Index 0 of the coordinates goes to the Longitude header and index 1 to Latitude,
            // matching GeoJSON's longitude-first order; a point of [13.4, 52.5] sends Longitude
            // 13.4 and Latitude 52.5.
            val response = service.nearbyStations(point.coordinates()[0], point.coordinates()[1], flag.flag)
            // Either.catch turns any exception from the call into a Left, and mapLeft wraps that
            // throwable in ErrorResponseImpl. Flatten then merges it with the inner Either built
            // here, leaving one Either whose Right is the possibly null body.
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { body -> body?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }

    override suspend fun recordPosition(
        uuid: String,
        major: Int,
        minor: Int,
        flag: AdditionalCommunityFlag
    ): Either<ErrorResponseImpl, List<Station>> =
        Either.catch {
            val response = service.beaconStations(uuid, major, minor, flag.flag)
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { body -> body?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }

    /**
     * Uses the same pipeline as the station calls; a successful response without a body becomes
     * ErrorResponseImpl(204, -1, "Empty body").
     */
    override suspend fun syncLocations(): Either<ErrorResponseImpl, StationLookupConfiguration> =
        Either.catch {
            val response = service.lookupConfiguration()
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { body -> body?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }
}
