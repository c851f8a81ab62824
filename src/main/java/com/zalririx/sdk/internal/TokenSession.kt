/*
 * Supplies an AuthStateHolder whose session is a fixed OpenIdConnectSession and whose token is
 * read from an AuthorizationTokenBroadcaster.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope

/**
 * Session whose authorization token is taken from the [AuthorizationTokenBroadcaster].
 */
class TokenSession(
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val openIdConnectSession: OpenIdConnectSession,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider
) : AuthStateHolder(
    unauthorizedContext,
    sdkScope,
    dispatcherProvider,
) {

    init {
        // Registers during construction, so the broadcaster holds a reference to this object from
        // then on.
        tokenStorage.addTokenListener(this)
    }

    override fun getSession(): Session = openIdConnectSession

    /**
     * Asks the broadcaster on every call; a null token is returned as is.
     */
    override fun getAuthorizationToken(): ZalririxAuthorizationToken? = tokenStorage.getToken()

}
