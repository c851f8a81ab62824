/*
 * Performs create, read, update, delete and list of companions over HTTP and turns each outcome
 * into a Result whose failure side is an ErrorResponseImpl. Each public method sends its call
 * through request, then wrapFailure converts a caught exception, flatten merges the two failure
 * layers, requireBody rejects a null body and mapCompanion converts the REST model with the
 * mapper. The order matters: flatten needs both layers to share the ErrorResponseImpl failure
 * type, so wrapFailure must run first.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import okhttp3.ResponseBody
import result.Result
import result.flatten
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class CompanionRepositoryImpl(
    authorized: Retrofit,
    private val mapper: CompanionMapper,
) : CompanionRepository {

    /**
     * Built once per repository, so every call shares the authorized Retrofit instance and its
     * relative paths resolve against that instance's base URL.
     */
    private val api: CompanionApi = authorized.create(CompanionApi::class.java)

    override suspend fun createCompanion(draft: CompanionDraft): Result<ErrorResponseImpl, Companion> {
        // Traced outcomes: a thrown exception becomes Failure(ErrorResponseImpl(exception)), a
        // non-2xx status becomes the failure from toErrorResponse, and a 2xx with a null body
        // fails at requireBody.
        val response = request { api.postCompanion(mapper.toCreateRest(draft)) }
            .wrapFailure()
            .flatten()
            .requireBody()
            .mapCompanion()

        return response
    }

    override suspend fun updateCompanion(
        id: String,
        draft: CompanionDraft,
    ): Result<ErrorResponseImpl, Companion> {
        // The id goes both into the URL path and, through the mapper, into the request body.
        val response = request { api.putCompanion(id, mapper.toUpdateRest(id, draft)) }
            .wrapFailure()
            .flatten()
            .requireBody()
            .mapCompanion()

        return response
    }

    override suspend fun deleteCompanion(id: String): Result<ErrorResponseImpl, Unit> {
        val response = request { api.deleteCompanion(id) }
            .wrapFailure()
            .flatten()

        // The response body is discarded and requireBody is skipped, so a successful delete with
        // an empty body still yields Success(Unit).
        return when (response) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> Result.Failure(response.value)
        }
    }

    override suspend fun listCompanions(): Result<ErrorResponseImpl, Set<Companion>> {
        val response = request { api.listCompanions() }
            .wrapFailure()
            .flatten()
            .requireBody()

        return when (response) {
            is Result.Success -> result.runCatching {
                // UnknownType entries are dropped before mapping, so they cannot make the mapper
                // fail the whole list; an exception while mapping any other entry still fails the
                // entire call, and toSet merges entries that map to equal companions.
                response.value
                    .filterNot { it is CompanionRest.UnknownType }
                    .map(mapper::toCompanion)
                    .toSet()
            }.wrapFailure()

            is Result.Failure -> Result.Failure(response.value)
        }
    }

    override suspend fun getCompanion(id: String): Result<ErrorResponseImpl, Companion> {
        return request { api.getCompanion(id) }
            .wrapFailure()
            .flatten()
            .requireBody()
            .mapCompanion()
    }

    // The outer failure holds a thrown exception, the inner one the server's error response.
    private suspend fun <T> request(
        call: suspend () -> Response<T>,
    ): Result<Throwable, Result<ErrorResponseImpl, T?>> {
        return result.runCatching {
            val response = call()
            // Any 2xx counts as success, and its body may still be null, which is why the inner
            // success type is nullable.
            if (response.isSuccessful) {
                Result.Success(response.body())
            } else {
                Result.Failure(response.toErrorResponse())
            }
        }
    }

    /**
     * Only the failure side changes, through the ErrorResponseImpl constructor that takes the
     * Throwable; a success value passes through untouched.
     */
    private fun <T> Result<Throwable, T>.wrapFailure(): Result<ErrorResponseImpl, T> {
        return when (this) {
            is Result.Success -> Result.Success(value)
            is Result.Failure -> Result.Failure(ErrorResponseImpl(value))
        }
    }

    private fun <T : Any> Result<ErrorResponseImpl, T?>.requireBody(): Result<ErrorResponseImpl, T> {
        return when (this) {
            is Result.Success -> {
                val value = value
                if (value != null) {
                    Result.Success(value)
                } else {
                    // A 2xx with no body, for example a 204 reply, is reported as a failure with
                    // code 204 and -1 instead of a null success.
                    Result.Failure(ErrorResponseImpl(204, -1, "Empty body"))
                }
            }

            is Result.Failure -> Result.Failure(value)
        }
    }

    /**
     * The runCatching turns an exception from mapper.toCompanion into an ErrorResponseImpl failure
     * rather than letting it escape the suspend call.
     */
    private fun Result<ErrorResponseImpl, CompanionRest>.mapCompanion(): Result<ErrorResponseImpl, Companion> {
        return when (this) {
            is Result.Success -> result.runCatching { mapper.toCompanion(value) }.wrapFailure()

            is Result.Failure -> Result.Failure(value)
        }
    }

    /**
     * No endpoint takes a user id; each path addresses the caller as me, and delete reads a raw
     * ResponseBody so no converter parses its content.
     */
    interface CompanionApi {

        @POST("v1/users/me/companions")
        suspend fun postCompanion(
            @Body draft: CreateCompanionRest,
        ): Response<CompanionRest>

        @PUT("v1/users/me/companions/{id}")
        suspend fun putCompanion(
            @Path("id") id: String,
            @Body draft: UpdateCompanionRest,
        ): Response<CompanionRest>

        @DELETE("v1/users/me/companions/{id}")
        suspend fun deleteCompanion(
            @Path("id") id: String,
        ): Response<ResponseBody>

        @GET("v1/users/me/companions")
        suspend fun listCompanions(): Response<List<CompanionRest>>

        @GET("v1/users/me/companions/{id}")
        suspend fun getCompanion(
            @Path("id") id: String,
        ): Response<CompanionRest>
    }
}
