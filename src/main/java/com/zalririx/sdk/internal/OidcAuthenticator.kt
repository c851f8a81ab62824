/*
 * Exchanges a subject token for an access token through the OpenID Connect service and stores the
 * result. validate calls onValidating at once, then launches the request in the SDK scope. When
 * the request finishes, it either calls onFailure with the service error, or saves the token with
 * its expiry and then calls onSuccess with that expiry.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OidcAuthenticator(
    private val sdkParameters: ZalririxSdkParameters,
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val zalririxStsHttpAdapter: OpenIdConnectService,
    private val sdkScope: CoroutineScope,
) : TokenValidator {

    /**
     * The cast throws ClassCastException if the SDK was configured with any style other than
     * OpenIdConnectAuthorizationStyle. Because this runs inside the launched coroutine, that
     * exception is raised there and not from validate.
     */
    private fun readClientId(): ClientId {
        return sdkParameters.authorizationStyle.let {
            (it as OpenIdConnectAuthorizationStyle).clientId
        }
    }

    override fun validate(
        subjectToken: SubjectToken,
        deviceId: String,
        listener: TokenValidationListener
    ) {
        listener.onValidating(subjectToken)
        // validate returns before the request completes, and the listener's result callbacks run
        // on whatever dispatcher sdkScope uses.
        sdkScope.launch {
            when (
                val tokenResult = zalririxStsHttpAdapter.requestAccessToken(
                    subjectToken = subjectToken,
                    audience = Audience("https://aud.transit.example/" + sdkParameters.appDomain.value),
                    idpHint = subjectToken.idPHint,
                    deviceId = deviceId,
                    clientId = readClientId(),
                )
            ) {
                is OpenIdConnectService.TokenResult.Failure -> {
                    Log.d(LOG_TAG, "validateToken failure: ${tokenResult.error.description}")
                    listener.onFailure(tokenResult.error)
                }
                is OpenIdConnectService.TokenResult.Success -> {
                    Log.d(LOG_TAG, "validateToken success")
                    // The token is stored before onSuccess so that it is already available when
                    // the listener reacts.
                    tokenStorage.setToken(tokenResult.token, tokenResult.token.expiresAt)
                    listener.onSuccess(TokenExpiry(tokenResult.token.expiresAt))
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "OIDCAuthenticator"
    }
}
