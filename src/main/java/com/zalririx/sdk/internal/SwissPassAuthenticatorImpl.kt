/*
 * Turns a SwissPass token into a stored access token through two chained HTTP calls that start as
 * soon as the object is built. First a user is created from the token and language tag; on success
 * a prefixed credential and the returned user id are exchanged, with the device id, for an access
 * token. On that success the token goes to tokenStorage, state becomes SUCCESS and
 * listener.onSuccess fires. A failure in either step sets FAILURE and maps the error kind and code
 * to one AuthenticationError for the listener, with a separate mapping per step.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SwissPassAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassToken
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails

internal class SwissPassAuthenticatorImpl(
    swissPassToken: SwissPassToken,
    language: Language,
    private val listener: SwissPassAuthenticator.Listener,
    private val anonymousHttpAdapter: AnonymousHttpAdapter,
    private val deviceId: String,
    private val tokenStorage: AuthorizationTokenBroadcaster
) :
    SwissPassAuthenticator {

    enum class AuthenticatorState {
        REQUESTING,
        SUCCESS,
        FAILURE
    }

    companion object {
        private val TAG = SwissPassAuthenticatorImpl::class.java.simpleName
    }

    /**
     * Starts at REQUESTING and moves to SUCCESS or FAILURE from the HTTP callbacks; callers may
     * read it at any time.
     */
    var state: AuthenticatorState = AuthenticatorState.REQUESTING

    /**
     * The request starts inside construction, so listener.onRequesting is called before the
     * constructor returns.
     */
    init {
        Log.d(TAG, "new SwissPassAuthenticatorImpl() swissPassAuthenticatorListeners=${listener.hashCode()}")
        requestUserCreation(swissPassToken, language)
    }

    private fun requestUserCreation(
        token: SwissPassToken,
        language: Language
    ) {
        state = AuthenticatorState.REQUESTING
        listener.onRequesting(token)

        anonymousHttpAdapter.createSwissPassUser(
            SwissPassUserCreationDetails.Draft(token, language.languageTag),
            object : HttpCallback<SwissPassUserCreationDetails>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleUserCreationError(errorResponse)
                }

                override fun onSuccess(result: SwissPassUserCreationDetails) {
                    // Credential format: the fixed prefix followed by the SwissPass token value.
                    val accessToken = "EXT:swissPass-${token.value()}"
                    requestAccessToken(accessToken, result.userId)
                }
            })
    }

    private fun handleUserCreationError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "SwissPassAuthenticatorImpl.handleSwissPassUserCreationError errorResponse.getKind()=${errorResponse.kind.name}"
        )
        state = AuthenticatorState.FAILURE
        // User-creation mapping: network errors give Connectivity, the two listed workflow codes
        // give InvalidCredentials, and every other kind or code gives ApiError with the server
        // message.
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    17072129, 67240960 ->
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }
            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }

    private fun handleAccessTokenError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "SwissPassAuthenticatorImpl.handleAccessTokenResponseError errorResponse.getKind()=${errorResponse.kind.name}"
        )
        state = AuthenticatorState.FAILURE
        // Access-token mapping differs from user creation: it adds AUTH_ERROR and NOT_FOUND_ERROR
        // cases, and its workflow code list shares only the first code.
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    17072129, 17072130 ->
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }
            // Within AUTH_ERROR only the listed code yields BlockedUser; any other auth code is
            // treated as invalid credentials.
            ErrorResponseInternal.Kind.AUTH_ERROR -> when (errorResponse.code) {
                67207173 ->
                    listener.onFailure(AuthenticationError.BlockedUser)
                else -> listener.onFailure(AuthenticationError.InvalidCredentials)
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> listener.onFailure(AuthenticationError.DoesNotExist)
            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }

    private fun requestAccessToken(token: String, userId: String) {
        Log.d(TAG, "SwissPassAuthenticatorImpl.getAccessToken() ")

        anonymousHttpAdapter.fetchAccessToken(token, userId, deviceId, object : HttpCallback<AuthResponse>() {
            override fun onFailure(errorResponse: ErrorResponseInternal) {
                handleAccessTokenError(errorResponse)
            }

            override fun onSuccess(result: AuthResponse) {
                Log.d(
                    TAG,
                    "SwissPassAuthenticatorImpl.getAccessToken() SUCCESS!"
                )
                // The token is stored before state and listener are updated, so a listener
                // reacting to onSuccess can already read it from storage.
                tokenStorage.setToken(result.token, result.expiresAt)
                state = AuthenticatorState.SUCCESS
                listener.onSuccess()
            }
        })
    }

}
