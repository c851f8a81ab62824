/*
 * Keeps the current OpenID Connect access token for a user and logs out by revoking its refresh
 * token at the token service, then logging the user out locally. On construction it registers
 * itself with the token broadcaster, which keeps the token current through store and clear.
 * Revocation runs on a new thread that blocks on a coroutine, so logout returns without waiting
 * for the network call.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

internal class OpenIdConnectSessionImpl(
    override val user: User,
    private val zalririxStsHttpAdapter: OpenIdConnectService,
    private val controlledRunner: DeduplicatedRequest,
    tokenStorage: AuthorizationTokenBroadcaster,
    private val clientId: ClientId
) : OpenIdConnectSession, AuthorizationStore {
    private var accessToken: OpenIdConnectAccessToken? = null

    init {
        tokenStorage.addTokenListener(this)
    }

    override fun clear() {
        accessToken = null
    }

    override fun store(token: ZalririxAuthorizationToken) {
        // Any token that is not an OpenIdConnectAccessToken makes this cast throw a
        // ClassCastException.
        accessToken = token as OpenIdConnectAccessToken
    }

    private fun revokeRefreshToken(refreshToken: String?) {
        thread {
            runBlocking {
                // Revocation waits until the runner's pending requests finish; with a null refresh
                // token the wait still happens but no request is sent.
                controlledRunner.awaitPending()
                if (refreshToken != null) {
                    val result = zalririxStsHttpAdapter.revokeToken(
                        refreshToken,
                        clientId
                    )
                    when (result) {
                        is OpenIdConnectService.RevokeResult.Success -> Log.d(TAG, "revokeToken Success")
                        is OpenIdConnectService.RevokeResult.Failure -> {
                            val error = result.error
                            val type = error.type
                            val description = error.description
                            Log.e(TAG, "revokeToken Failure type=$type description=$description")
                        }
                    }
                }
            }
        }
    }

    override fun logout() {
        // The refresh token is read before localLogout and handed to the thread, so later clearing
        // of accessToken does not affect the revocation.
        val refreshToken = accessToken?.refreshToken
        revokeRefreshToken(refreshToken)
        user.localLogout()
    }

    companion object {
        private const val TAG = "OIDCSessionImpl"
    }
}
