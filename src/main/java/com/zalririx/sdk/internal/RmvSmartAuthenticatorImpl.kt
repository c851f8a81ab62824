/*
 * Signs a user in from an RmvSmart token as soon as the object is built. The init block asks the
 * anonymous adapter to create a user from the token and the language tag. On success it fetches an
 * access token using an external id built from the token value, the returned user id and the
 * device id. It then stores that token with its expiry and reports success. Each failure along the
 * way is mapped to an authentication error for the listener, and state moves from REQUESTING to
 * SUCCESS or FAILURE before the listener is told.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError.ApiError
import com.zalririx.sdk.api.services.authentication.AuthenticationError.BlockedUser
import com.zalririx.sdk.api.services.authentication.AuthenticationError.Connectivity
import com.zalririx.sdk.api.services.authentication.AuthenticationError.DoesNotExist
import com.zalririx.sdk.api.services.authentication.AuthenticationError.InvalidCredentials
import com.zalririx.sdk.api.services.authentication.RmvSmartAuthenticator
import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails

internal class RmvSmartAuthenticatorImpl(
    rmvSmartToken: RmvSmartToken,
    language: Language,
    private val listener: RmvSmartAuthenticator.Listener,
    private val anonymousHttpAdapter: AnonymousHttpAdapter,
    private val deviceId: String,
    private val tokenStorage: AuthorizationTokenBroadcaster,
) : RmvSmartAuthenticator {

    /**
     * Public so owners can poll progress; either error handler sets it to FAILURE, and it becomes
     * SUCCESS only after the token is stored.
     */
    var state: AuthState2 = AuthState2.REQUESTING

    enum class AuthState2 {
        REQUESTING,
        SUCCESS,
        FAILURE,
    }

    init {
        Log.d(tag, "new RmvSmartAuthenticatorImpl() rmvSmartAuthenticatorListener=${listener.hashCode()}")
        // Runs from the constructor, so listener.onRequesting fires before the constructor
        // returns.
        requestUserCreation(rmvSmartToken, language)
    }

    private fun requestUserCreation(rmvSmartToken: RmvSmartToken, language: Language) {
        state = AuthState2.REQUESTING
        listener.onRequesting(rmvSmartToken)
        anonymousHttpAdapter.createRmvSmartUser(
            RmvSmartUserCreationDetails.Draft(
                rmvSmartToken,
                language.languageTag
            ),
            object : HttpCallback<RmvSmartUserCreationDetails>() {
                override fun onSuccess(response: RmvSmartUserCreationDetails) {
                    // The external id is the fixed prefix followed by the token value, paired with
                    // the user id the server just created.
                    fetchAccessToken("EXT:rmvSmart-" + rmvSmartToken.value(), response.userId)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleRmvSmartUserCreationError(errorResponse)
                }
            })
    }

    private fun fetchAccessToken(userExtId: String, userId: String) {
        Log.d(tag, "RmvSmartAuthenticatorImpl.getAccessToken() ")
        anonymousHttpAdapter.fetchAccessToken(
            userExtId,
            userId,
            deviceId,
            object : HttpCallback<AuthResponse>() {

                override fun onSuccess(response: AuthResponse) {
                    Log.d(tag, "RmvSmartAuthenticatorImpl.getAccessToken() SUCCESS!")
                    // The token is stored before the listener hears of success, so a listener that
                    // makes authorised calls at once finds it in place.
                    tokenStorage.setToken(response.token, response.expiresAt)
                    state = AuthState2.SUCCESS
                    listener.onSuccess()
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleAccessTokenResponseError(errorResponse)
                }
            })
    }

    private fun handleRmvSmartUserCreationError(errorResponse: ErrorResponseInternal) {
        Log.d(tag, "RmvSmartAuthenticatorImpl.handleRmvSmartUserCreationError errorResponse.getKind()=${errorResponse.kind.name}")
        // Only the kinds named here get specific errors. NOT_FOUND_ERROR and AUTH_ERROR, which the
        // token step handles, fall through to ApiError during user creation.
        state = AuthState2.FAILURE
        when (errorResponse.kind) {
            Kind.SERVER_ERROR -> listener.onFailure(ApiError(errorResponse.message))
            Kind.NETWORK_ERROR -> listener.onFailure(Connectivity)
            // Workflow errors with codes other than these two are reported to the listener as
            // ApiError.
            Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    // Only these two codes become InvalidCredentials; any other workflow error
                    // passes its message through in ApiError.
                    17072129, 67240960 -> {
                        listener.onFailure(InvalidCredentials)
                    }
                    else -> listener.onFailure(ApiError(errorResponse.message))
                }
            }
            else -> listener.onFailure(ApiError(errorResponse.message))
        }
    }

    private fun handleAccessTokenResponseError(errorResponse: ErrorResponseInternal) {
        Log.d(tag, "RmvSmartAuthenticatorImpl.handleAccessTokenResponseError errorResponse.getKind()=${errorResponse.kind.name}")
        state = AuthState2.FAILURE
        when (errorResponse.kind) {
            Kind.SERVER_ERROR -> listener.onFailure(ApiError(errorResponse.message))
            Kind.NOT_FOUND_ERROR -> listener.onFailure(DoesNotExist)
            Kind.NETWORK_ERROR -> listener.onFailure(Connectivity)
            // Every auth error is reported as InvalidCredentials except one code, which reports
            // BlockedUser instead.
            Kind.AUTH_ERROR -> {
                val code = errorResponse.code
                when (code) {
                    67207173 -> listener.onFailure(BlockedUser)
                    else -> {
                        listener.onFailure(InvalidCredentials)
                    }
                }
            }
            Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    // This code pair differs from the one in the user-creation step; the two share
                    // only the first code.
                    17072129, 17072130 -> listener.onFailure(
                        InvalidCredentials
                    )
                    else -> listener.onFailure(ApiError(errorResponse.message))
                }
            }
            else -> listener.onFailure(ApiError(errorResponse.message))
        }
    }

    companion object {
        /**
         * The simple class name serves as the tag for every debug log in this class.
         */
        @JvmStatic
        private val tag: String = RmvSmartAuthenticatorImpl::class.java.simpleName
    }
}
