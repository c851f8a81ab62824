/*
 * Wraps a Retrofit pass service scoped to a companion and returns every outcome as an Either of
 * ErrorResponseImpl or a result, instead of throwing. Each call runs inside Either.catch, so a
 * thrown exception becomes ErrorResponseImpl(cause), and a non-successful response becomes its
 * converted error body. For calls that return passes, a null body becomes a 204 "Empty body"
 * error. The remaining PassRest values are mapped to domain Pass objects, again catching mapping
 * exceptions. The service is created once from the Retrofit instance given at construction.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal class PassApiClient(authorized: Retrofit) : PassApi {
    private val service: PassService = authorized.create(PassService::class.java)

    override suspend fun sendPass(companionId: String, pass: Pass): Either<ErrorResponseImpl, Pass> {
        val result = Either.catch {
            // Converting to PassRest happens inside the catch block, so an exception here also
            // ends up as an ErrorResponseImpl rather than escaping.
            val rest = PassRestMapper.toRest(pass)
            val response = service.postPass(companionId, rest)
            // Either.catch yields a nested Either of Throwable and Either; mapLeft followed by
            // flatten merges the two error layers into one.
            if (response.isSuccessful) response.body().right()
            else response.toErrorResponse().left()
        }.mapLeft { cause -> ErrorResponseImpl(cause) }
            .flatten()
            .flatMap { pass -> pass?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }

        return toPassResult(result)
    }

    override suspend fun fetchPassByCode(companionId: String, code: String): Either<ErrorResponseImpl, Pass> {
        val result = Either.catch {
            val response = service.getPass(companionId, code)
            if (response.isSuccessful) response.body().right()
            else response.toErrorResponse().left()
        }.mapLeft { cause -> ErrorResponseImpl(cause) }
            .flatten()
            .flatMap { pass -> pass?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }

        return toPassResult(result)
    }

    override suspend fun fetchPass(companionId: String): Either<ErrorResponseImpl, List<Pass>> {
        val result = Either.catch {
            val response = service.getPasses(companionId)
            if (response.isSuccessful) response.body().right()
            else response.toErrorResponse().left()
        }.mapLeft { cause -> ErrorResponseImpl(cause) }
            .flatten()
            .flatMap { passes -> passes?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }

        // Entries of UnknownPassTypeRest are dropped before mapping, so three entries with one
        // unknown give two passes. An exception while mapping any remaining entry fails the whole
        // list.
        return result.flatMap { passes ->
            Either.catch {
                passes.filterNot {
                    it is UnknownPassTypeRest
                }.map {
                    PassMapper.toPass(it)
                }
            }.mapLeft { cause -> ErrorResponseImpl(cause) }
        }
    }

    /**
     * Sends a DELETE for the pass and maps success to Unit whatever the body is, so unlike the
     * pass-returning calls, an empty body is not an error.
     */
    override suspend fun updatePass(companionId: String, passId: String): Either<ErrorResponseImpl, Unit> =
        Either.catch {
            val response = service.deletePass(companionId, passId)
            if (response.isSuccessful) response.body().right()
            else response.toErrorResponse().left()
        }.mapLeft { cause -> ErrorResponseImpl(cause) }
            .flatten()
            .map { Unit }

    /**
     * Used by sendPass and fetchPassByCode. An earlier error passes through unchanged, and a
     * mapper exception becomes an ErrorResponseImpl.
     */
    private fun toPassResult(result: Either<ErrorResponseImpl, PassRest>): Either<ErrorResponseImpl, Pass> =
        result.flatMap { rest ->
            Either.catch {
                PassMapper.toPass(rest)
            }.mapLeft { cause -> ErrorResponseImpl(cause) }
        }

    /**
     * Paths resolve against the base URL of the Retrofit instance, with companionId and passId
     * filled into their placeholders.
     */
    interface PassService {
        @POST("v1/users/me/companions/{companionId}/passes")
        suspend fun postPass(
            @Path("companionId") companionId: String,
            @Body pass: PassRest
        ): Response<PassRest>

        @GET("v1/users/me/companions/{companionId}/passes/{passId}")
        suspend fun getPass(
            @Path("companionId") companionId: String,
            @Path("passId") passId: String
        ): Response<PassRest>

        @GET("v1/users/me/companions/{companionId}/passes")
        suspend fun getPasses(
            @Path("companionId") companionId: String
        ): Response<List<PassRest>>

        @DELETE("v1/users/me/companions/{companionId}/passes/{passId}")
        suspend fun deletePass(
            @Path("companionId") companionId: String,
            @Path("passId") passId: String
        ): Response<Unit>
    }
}
