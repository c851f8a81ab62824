/*
 * Gives the authorization state holder its session and the current token. The token is read from
 * the broadcaster on every call rather than stored here.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope

internal class SessionAuthorizationProvider(
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val session: SessionImpl,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider,
) : AuthStateHolder(
    unauthorizedContext = unauthorizedContext,
    sdkScope = sdkScope,
    dispatcherProvider = dispatcherProvider,
) {
    init {
        // Registers itself as a token listener during construction, so the broadcaster keeps a
        // reference to this instance from the start.
        tokenStorage.addTokenListener(this)
    }

    override fun getSession(): Session = session

    override fun getAuthorizationToken(): ZalririxAuthorizationToken? = tokenStorage.getToken()
}
