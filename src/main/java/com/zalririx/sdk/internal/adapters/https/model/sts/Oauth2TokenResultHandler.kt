/*
 * Converts the outcome of an OAuth2 token request into a TokenResult, following the same shape as
 * the revoke handler: throwables from the call go to onApiFailure, and received responses go to
 * onApiResponse. On success, the REST token becomes an OpenIdConnectAccessToken stamped with the
 * current time. Error bodies are decoded into OpenIdConnectAuthErrorRest and mapped to a Failure,
 * as is any Exception raised while reading the response.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.json
import com.zalririx.sdk.internal.OpenIdConnectService
import kotlinx.serialization.builtins.nullable
import retrofit2.Response

/**
 * Maps the outcome of a token call to a [OpenIdConnectService.TokenResult].
 *
 * Any exception raised while reading the response is caught and turned into a failure.
 */
internal object Oauth2TokenResultHandler {
    private fun toAuthFailure(
        errorResponse: OpenIdConnectAuthErrorRest
    ): OpenIdConnectService.TokenResult.Failure {
        return OpenIdConnectService.TokenResult.Failure(
            error = OpenIdConnectAuthError.fromRest(errorResponse)
        )
    }

    fun onApiFailure(
        throwable: Throwable
    ): OpenIdConnectService.TokenResult.Failure {
        return toAuthFailure(OpenIdConnectAuthErrorRest.of(throwable))
    }

    fun onApiResponse(
        response: Response<OpenIdConnectAccessTokenRest>
    ): OpenIdConnectService.TokenResult {
        return try {
            if (response.isSuccessful) {
                // Instant.now() is taken when the response is handled, so the token lifetime is
                // counted from receipt, not from when the request was sent.
                val token = OpenIdConnectAccessToken.fromRest(response.body()!!, Instant.now())
                OpenIdConnectService.TokenResult.Success(token)
            } else {
                val body = response.errorBody()!!
                val bodyString = body.string()
                val restErrorResponse =
                    bodyString?.let {
                        json.decodeFromString(OpenIdConnectAuthErrorRest.serializer().nullable, it)
                    }
                // If the error body decodes to null, the !! throws, and the catch builds the
                // failure from that exception rather than from the server's error fields.
                toAuthFailure(restErrorResponse!!)
            }
        } catch (e: Exception) {
            toAuthFailure(OpenIdConnectAuthErrorRest.of(e))
        }
    }
}
