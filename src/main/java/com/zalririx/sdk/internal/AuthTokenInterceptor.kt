/*
 * Attaches the stored user token to each outgoing request and fails the request before it is sent
 * when no token is stored. After the response it does one of two things: on success in rotating
 * style it passes a new access token back to the broadcaster, and on 401/403 it passes the
 * response to an unauthorized handler. The header name depends on whether the configured
 * authorization style is rotating. The token field follows the broadcaster through a listener
 * registered at construction, but intercept reads the broadcaster again on every call and
 * overwrites the field before using it.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class AuthTokenInterceptor(
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val httpRequestConfiguration: HttpConfig
) :
    Interceptor {
    /**
     * Copy of the broadcaster's token, written by the listener, at construction and on every
     * intercept; it is read only when handing a 401/403 response to the handler.
     */
    private val token = AtomicReference<UserAuthorizationToken?>()

    init {
        tokenStorage.addTokenListener(object : AuthorizationStore {
            override fun clear() {
                token.set(null)
            }

            override fun store(authToken: ZalririxAuthorizationToken) {
                // A token that is not a UserAuthorizationToken makes this cast throw
                // ClassCastException inside the broadcaster's notification.
                token.set(authToken as UserAuthorizationToken)
            }
        })
        token.set(tokenStorage.getToken() as UserAuthorizationToken?)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().newBuilder()
        val interceptedRequest = chain.request().newBuilder()
        // Read from the broadcaster rather than the field, so a token stored after the last
        // listener call is still used.
        val currentToken = tokenStorage.getToken() as UserAuthorizationToken?
        token.set(currentToken)
        // With no token, the IOException fails the call before chain.proceed, so the request is
        // never sent without credentials.
        currentToken?.let {
            attachToken(interceptedRequest, it)
        } ?: throw IOException("Missing credentials for authenticated request")
        val response = chain.proceed(interceptedRequest.build())
        if (response.isSuccessful) {
            val authorizationStyle = httpRequestConfiguration.authorizationStyle
            if (authorizationStyle is RotatingAuthorizationStyle) {
                // Only successful responses in rotating style are checked; a missing or blank
                // accesstoken header leaves the stored token untouched.
                response.header("accesstoken")?.let { accessTokenHeader ->
                    accessTokenHeader.takeUnless { it.isNullOrBlank() }?.let { accessToken ->
                        TokenExpiryHelper.expireToken(tokenStorage, UserAuthorizationToken.create(accessToken))
                    }
                }
            }
        } else if (response.code == 401 || response.code == 403) {
            // A new handler is built for each 401/403 response and receives the token that was
            // attached to this request.
            UnauthorizedResponseHandler(
                httpRequestConfiguration.authorizationStyle,
                tokenStorage
            ).handleUnauthorized(token.get() as UserAuthorizationToken?, response)
        }
        return response
    }

    private fun attachToken(builder: Request.Builder, token: UserAuthorizationToken) {
        val authorizationStyle = httpRequestConfiguration.authorizationStyle
        // Rotating style sends the raw token in an accesstoken header; any other style sends it in
        // Authorization with no prefix added here.
        val fieldName = if (authorizationStyle is RotatingAuthorizationStyle) {
            "accesstoken"
        } else {
            "Authorization"
        }
        // Request.Builder.header replaces any value already set under the same name.
        builder.header(fieldName, token.value())
    }
}
