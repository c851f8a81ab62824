/*
 * Keeps an in-memory copy of the OpenID Connect access token and hands it out, refreshing it
 * through the STS service when needed. The copy is seeded from the broadcaster at construction and
 * kept current by a listener the broadcaster calls on store and clear. prepareToken returns null
 * without a token, refreshes and waits when the token has expired, and refreshes in the background
 * when it only should refresh. Each refresh result is written back to the broadcaster, or on a
 * logout-causing error clears it.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class RefreshableTokenLoader(
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val stsHttpAdapter: OpenIdConnectService,
    private val sdkParameters: ZalririxSdkParameters,
    private val controlledRunner: DeduplicatedRequest,
    private val coroutineScope: CoroutineScope
) : TokenLoader {

    /**
     * Shared by the listener callbacks, callers and launched refresh coroutines; each method reads
     * it once into a local so a concurrent clear cannot null it between checks.
     */
    private var accessToken: OpenIdConnectAccessToken? = null

    init {
        tokenStorage.addTokenListener(object : AuthorizationStore {
            override fun store(token: ZalririxAuthorizationToken) {
                Log.d(TAG, "onTokenSet token=${token.value().hashCode()}")
                accessToken = token as OpenIdConnectAccessToken
            }

            override fun clear() {
                Log.d(TAG, "onTokenUnset")
                accessToken = null
            }
        })
        // Read after the listener is registered, so a token stored in between is not missed.
        accessToken = tokenStorage.getToken() as OpenIdConnectAccessToken?
    }

    /**
     * Returns the Access Token from the currently known authorization, if there's any,
     * refreshing it first if it has expired.
     * Null is returned if no token is known.
     * */

    override fun getValidToken(): OpenIdConnectAccessToken? {
        val currentToken = accessToken
        Log.d(
            TAG,
            "getValidToken hasExpired=${currentToken?.hasExpired()} shouldRefresh=${currentToken?.shouldRefresh()}"
        )
        // Blocks the calling thread until prepareToken finishes, including a full network refresh
        // when the token has expired.
        return runBlocking {
            prepareToken()
        }
    }

    override suspend fun prepareToken(): OpenIdConnectAccessToken? {
        return ensureValidToken()
    }

    private suspend fun ensureValidToken(): OpenIdConnectAccessToken? {
        val currentToken = accessToken

        // There is no current token. It needs to be obtained again
        if (currentToken == null) {
            Log.e(TAG, "prepareToken null")
            return null
        }

        // Token expired — perform synchronous refresh
        if (currentToken.hasExpired()) {
            Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} has expired")
            val res = requestTokenRefresh(currentToken.refreshToken)
            handleRefreshResult(res)
            // If the refresh failed, the expired token is still returned rather than null.
            val token = res.extractToken() ?: currentToken
            return token
        }

        // Token valid but close to expiry — do not wait for refresh
        if (currentToken.shouldRefresh()) {
            Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} should refresh")
            // The caller gets the current, still valid token at once while the refresh runs in
            // coroutineScope.
            coroutineScope.launch {
                val res = requestTokenRefresh(currentToken.refreshToken)
                handleRefreshResult(res)
            }
            return currentToken
        }

        Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} no refresh required")
        return currentToken
    }

    override fun forceRefreshNow() {
        Log.d(TAG, "forceRefreshNow")
        val currentToken = accessToken
        // Without a current token there is no refresh token, so nothing is launched and only an
        // error is logged.
        val job = currentToken?.let {
            coroutineScope.launch {
                val res = requestTokenRefresh(it.refreshToken)
                handleRefreshResult(res)
            }
        }
        if (job == null) {
            Log.e(TAG, "forceRefreshNow no refresh token available")
        }
    }

    /**
     * The cast of authorizationStyle requires the SDK to be configured with
     * OpenIdConnectAuthorizationStyle, which supplies the clientId sent with the refresh token.
     */
    private suspend fun requestTokenRefresh(refreshToken: String) =
        controlledRunner.runShared {
            stsHttpAdapter.refreshAccessToken(
                refreshToken,
                (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId
            )
        } as OpenIdConnectService.TokenResult

    private fun handleAuthError(e: OpenIdConnectAuthError) {
        // Only logout-causing errors clear the stored token, with notifyListeners = false; other
        // failures leave it in place.
        if (e.isCausingLogout()) {
            tokenStorage.clearToken(notifyListeners = false)
        }
    }

    /**
     * Yields the token of a Success and null for any Failure.
     */
    fun OpenIdConnectService.TokenResult.extractToken(): OpenIdConnectAccessToken? {
        return (this as? OpenIdConnectService.TokenResult.Success)?.token
    }

    private fun handleRefreshResult(c: OpenIdConnectService.TokenResult) {
        when (c) {
            is OpenIdConnectService.TokenResult.Success -> {
                val t = c.token
                Log.d(TAG, "handleRefreshResult onSuccess token=${t.value().hashCode()}")
                // accessToken changes only if the broadcaster then calls the registered store
                // listener.
                tokenStorage.setToken(t, t.expiresAt)
            }

            is OpenIdConnectService.TokenResult.Failure -> {
                val error = c.error
                val type = error.type
                val description = error.description
                val hint = error.hint
                Log.e(
                    TAG,
                    "handleRefreshResult failure\n type=${type}\n descr=${description}\n hint=${hint}\n"
                )
                handleAuthError(error)
            }
        }
    }

    companion object {
        private const val TAG = "RefreshableTokenLoader"
    }
}
