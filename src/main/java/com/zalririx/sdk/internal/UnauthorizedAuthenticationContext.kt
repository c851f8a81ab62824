/*
 * Routes each pre-authorization sign-in request to a separate authenticator, passing along the
 * caller's token or phone number, language and listener. The device id, anonymous HTTP adapter and
 * token broadcaster given at construction are shared by every flow this context starts. OpenID
 * Connect requests go through the injected validator. The two token-based flows and the SMS flow
 * each build a new implementation object on every call.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.authentication.RmvSmartAuthenticator
import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext

internal class UnauthorizedAuthenticationContext(
    private val anonymousHttpAdapter: AnonymousHttpAdapter,
    private val deviceId: String,
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val openIdConnectAuthenticator: TokenValidator,
) : UnauthorizedContext {

    override fun authenticateWithOpenIdConnect(
        subjectToken: SubjectToken,
        tokenValidationListener: TokenValidationListener
    ) {
        // The device id from construction goes along with the subject token, and the outcome is
        // reported through the supplied listener.
        openIdConnectAuthenticator.validate(subjectToken, deviceId, tokenValidationListener)
    }

    override fun authenticateWithRmvSmart(
        rmvSmartToken: RmvSmartToken,
        language: Language,
        listener: RmvSmartAuthenticator.Listener
    ) {
        // The new instance is neither stored nor returned, so its listener is the caller's only
        // link to the result.
        RmvSmartAuthenticatorImpl(rmvSmartToken, language, listener, anonymousHttpAdapter, deviceId, tokenStorage)
    }

    override fun authenticateWithSwissPass(
        swissPassToken: SwissPassToken,
        language: Language,
        listener: SwissPassAuthenticator.Listener
    ) {
        SwissPassAuthenticatorImpl(swissPassToken, language, listener, anonymousHttpAdapter, deviceId, tokenStorage)
    }

    override fun getSmsAuthenticator(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        language: Language,
        listener: SmsAuthenticator.Listener
    ): SmsAuthenticator {
        // This flow alone hands its authenticator back, so the caller holds and drives it; `true`
        // is passed positionally before `language`.
        return SmsAuthenticatorImpl(
            phoneNumber,
            listener,
            anonymousHttpAdapter,
            deviceId,
            tokenStorage,
            true,
            language
        )
    }
}
