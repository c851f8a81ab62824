/*
 * Models sign-in status as a closed choice: either a Session exists, or an UnauthorizedContext
 * offers the entry points for signing in.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener

/**
 * Being sealed, a when over AuthState is exhaustive with just these two cases.
 */
sealed interface AuthState {
    data class Authorized(val session: Session) : AuthState
    /**
     * The sign-in methods are reachable only through this case, by way of its context.
     */
    data class Unauthorized(val unauthorizedContext: UnauthorizedContext) : AuthState
}

/**
 * What can be done while no user is signed in: the ways to sign in
 */
interface UnauthorizedContext {
    fun authenticateWithOpenIdConnect(subjectToken: SubjectToken, tokenValidationListener: TokenValidationListener)

    fun authenticateWithRmvSmart(rmvSmartToken: RmvSmartToken, language: Language, listener: RmvSmartAuthenticator.Listener)

    fun authenticateWithSwissPass(swissPassToken: SwissPassToken, language: Language, listener: SwissPassAuthenticator.Listener)

    /**
     * Unlike the other entry points, this returns an authenticator, because the SMS flow needs a
     * later step where the received code is sent.
     */
    fun getSmsAuthenticator(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        language: Language,
        listener: SmsAuthenticator.Listener
    ): SmsAuthenticator
}
