/*
 * Turns the outcome of an OAuth2 token revocation call into a RevokeResult: onApiFailure handles
 * throwables from the call itself, and onApiResponse handles responses that arrived. Both failure
 * paths go through toAuthFailure, which converts the REST error model into the public
 * OpenIdConnectAuthError. onApiResponse catches any Exception raised while reading the response
 * and returns a Failure for it rather than rethrowing.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.json
import com.zalririx.sdk.internal.OpenIdConnectService
import kotlinx.serialization.builtins.nullable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Maps the outcome of a revoke call to a [OpenIdConnectService.RevokeResult].
 *
 * Any exception raised while reading the response is caught and turned into a failure.
 */
internal object Oauth2RevokeResultHandler {
    private fun toAuthFailure(
        errorResponse: OpenIdConnectAuthErrorRest
    ): OpenIdConnectService.RevokeResult.Failure {
        return OpenIdConnectService.RevokeResult.Failure(
            error = OpenIdConnectAuthError.fromRest(errorResponse)
        )
    }

    fun onApiFailure(
        throwable: Throwable
    ): OpenIdConnectService.RevokeResult.Failure {
        return toAuthFailure(OpenIdConnectAuthErrorRest.of(throwable))
    }

    fun onApiResponse(
        response: Response<ResponseBody>
    ): OpenIdConnectService.RevokeResult {
        return try {
            if (response.isSuccessful) {
                // A successful body is passed on unread. If the body is null, the !! throws, and
                // the catch below turns that into a failure.
                OpenIdConnectService.RevokeResult.Success(response.body()!!)
            } else {
                val body = response.errorBody()!!
                val bodyString = body.string()
                val restErrorResponse =
                    bodyString?.let {
                        // With the nullable serializer, a literal JSON null decodes to null. The
                        // !! below then throws, so the failure is built from that exception
                        // instead of from a server error.
                        json.decodeFromString(OpenIdConnectAuthErrorRest.serializer().nullable, it)
                    }
                toAuthFailure(restErrorResponse!!)
            }
        } catch (e: Exception) {
            toAuthFailure(OpenIdConnectAuthErrorRest.of(e))
        }
    }
}
