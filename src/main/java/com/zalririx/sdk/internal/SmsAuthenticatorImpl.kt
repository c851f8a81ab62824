/*
 * Runs phone-number sign-in by SMS code. It requests a one-time code, builds a token from the code
 * the user enters, exchanges that token for an access token and reports each step to the listener.
 * The secondary constructor starts the flow at once through sendRegistrationRequest. A later
 * sendAuthRequest depends on the otpResponse stored by that request. Adapter failures are mapped
 * to AuthenticationError values while the state field tracks progress. When the number is unknown
 * and creation is allowed, UserDetailsCallback creates the user and then requests the code again.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

internal class SmsAuthenticatorImpl(
    private val phoneNumber: SmsAuthenticator.PhoneNumber,
    private val listener: SmsAuthenticator.Listener,
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val anonymousHttpAdapter: AnonymousHttpAdapter,
    private val deviceId: String,
    initialSmsAuthenticationState: SmsAuthState
) : SmsAuthenticator {
    /**
     * Set by a successful OTP request and cleared after a successful token exchange;
     * sendAuthRequest refuses to proceed while it is null.
     */
    var otpResponse: OTPResponse? = null
    /**
     * Counts AUTH_ERROR failures during code validation and is never reset in this class, so
     * retries are shared across every code entered on this instance.
     */
    var codeAttempts = 0
    private var requesting = false
    var state: SmsAuthState = initialSmsAuthenticationState
    private var language = Language.of("en")

    /**
     * The primary constructor's initializers run before this body, including the init log and the
     * default English language. Because of that, language is overwritten here and the OTP request
     * starts only after all fields are set.
     */
    constructor(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        listener: SmsAuthenticator.Listener,
        anonymousHttpAdapter: AnonymousHttpAdapter,
        deviceId: String,
        tokenStorage: AuthorizationTokenBroadcaster,
        createIfMissing: Boolean, language: Language
    ) : this(phoneNumber, listener, tokenStorage, anonymousHttpAdapter, deviceId, SmsAuthState.REQUESTING) {
        this.language = language
        sendRegistrationRequest(createIfMissing)
    }

    init {
        Log.d(TAG, "SmsAuthenticatorImpl() listener=" + listener.hashCode())
    }

    /**
     * State is set to FAILURE first, and only the retry branch moves it back to AWAITING_CODE. The
     * post-increment compares the old count, so failures with counts 0, 1 and 2 allow re-entry.
     * The fourth AUTH_ERROR sees 3 and reports InvalidCredentials. The blocked-user check comes
     * before the increment, so it does not use up an attempt.
     */
    fun handleFailure(errorResponse: ErrorResponseInternal, listener: SmsAuthenticator.Listener) {
        this.state = SmsAuthState.FAILURE
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                if (errorResponse.code == 67207173) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else if (codeAttempts++ < 3) {
                    // A wrong code may be re-entered a limited number of times
                    state = SmsAuthState.AWAITING_CODE
                    listener.onAwaitingCode(true)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                listener.onFailure(AuthenticationError.DoesNotExist)
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    17072129, 17072130 -> listener.onFailure(AuthenticationError.InvalidCredentials)
                    else -> listener.onFailure(
                        AuthenticationError.ApiError(
                            errorResponse.message
                        )
                    )
                }
            }
            else -> listener.onFailure(
                AuthenticationError.ApiError(
                    errorResponse.message
                )
            )
        }
    }

    private fun handleRegistrationFailure(
        errorResponse: ErrorResponseInternal,
        createIfMissing: Boolean,
        listener: SmsAuthenticator.Listener
    ) {
        Log.d(
            TAG,
            "sendRegistrationRequest() errorResponse.getKind()=" + errorResponse.kind.name
        )
        this.state = SmsAuthState.FAILURE
        when (errorResponse.kind) {
            // Unlike handleFailure, an AUTH_ERROR during the code request never offers a retry.
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                if (errorResponse.code == 67207173) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                if (createIfMissing) {
                    // The user is created with the phone number and language tag. State stays
                    // FAILURE until UserDetailsCallback restarts the OTP request.
                    anonymousHttpAdapter.createUser(
                        UserDetailsImpl.Draft(
                            phoneNumber.value(),
                            language.languageTag
                        ), UserDetailsCallback(listener, this)
                    )
                } else {
                    listener.onFailure(AuthenticationError.DoesNotExist)
                }
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    67241218 -> listener.onFailure(AuthenticationError.InvalidPhoneNumber)
                    else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }
            else -> when (errorResponse.code) {
                // Kinds not handled above, such as UNKNOWN_ERROR, are checked for code 196865
                // before falling back to ApiError.
                196865 -> listener.onFailure(AuthenticationError.TooManyRequests)
                else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
        }
    }

    /**
     * Both arguments must be non-null, because !! throws NullPointerException otherwise. The
     * result arrives through the callback, which stores the token and expiry before signalling
     * success.
     */
    fun validateCode(token: String?, phone: String?) {
        anonymousHttpAdapter.fetchAccessToken(token!!, phone!!, deviceId, object : HttpCallback<AuthResponse>() {
            override fun onSuccess(response: AuthResponse) {
                tokenStorage.setToken(response.token, response.expiresAt)
                state = SmsAuthState.SUCCESS
                // Clearing the OTP means a further sendAuthRequest reports InvalidCredentials
                // instead of reusing the old template.
                otpResponse = null
                listener.onSuccess()
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                handleFailure(errorResponse, listener)
            }
        })
    }

    private fun sendRegistrationRequest(createIfMissing: Boolean) {
        Log.d(TAG, "sendRegistrationRequest() onRequesting")
        // The listener hears onRequesting before the network call is made.
        listener.onRequesting(phoneNumber)
        anonymousHttpAdapter.requestOtp(
            phoneNumber.value(),
            deviceId,
            object : HttpCallback<OTPResponse>() {
                override fun onSuccess(response: OTPResponse) {
                    Log.d(TAG, "sendRegistrationRequest() onSuccess")
                    otpResponse = response
                    state = SmsAuthState.AWAITING_CODE
                    listener.onAwaitingCode(requesting)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    Log.d(
                        TAG,
                        "sendRegistrationRequest() onFailure: " + errorResponse.message
                    )
                    handleRegistrationFailure(errorResponse, createIfMissing, listener)
                }
            })
    }

    override fun sendAuthRequest(smsCode: SmsAuthenticator.SmsCode) {
        if (otpResponse != null) {
            // For template "ab__" and code "7", the token becomes "ab77", since every underscore
            // receives the whole code rather than one digit each.
            val tokenTemplate: String = otpResponse!!.tokenTemplate
            // Each '_' in the token template is replaced by the entered code
            val otpToken = Regex("_").replace(tokenTemplate, smsCode.value())
            // State changes before the request starts, so the callback's SUCCESS or FAILURE is not
            // overwritten by this line.
            state = SmsAuthState.VALIDATING_CODE
            validateCode(otpToken, phoneNumber.value())
            listener.onValidatingCode(smsCode)
        } else {
            // Without a stored OTP, for example before the code request succeeds or after a
            // completed sign-in, no token can be built.
            listener.onFailure(AuthenticationError.InvalidCredentials)
        }
    }

    enum class SmsAuthState {
        REQUESTING, AWAITING_CODE, VALIDATING_CODE, SUCCESS, FAILURE
    }

    class UserDetailsCallback(
        private val listener: SmsAuthenticator.Listener,
        private val authenticator: SmsAuthenticatorImpl
    ) : HttpCallback<UserDetailsImpl>() {
        /**
         * Retrying with createIfMissing false means a second NOT_FOUND reports DoesNotExist
         * instead of creating the user again. Being nested, this class may call the private
         * sendRegistrationRequest.
         */
        override fun onSuccess(response: UserDetailsImpl) {
            authenticator.sendRegistrationRequest(false)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            // These failures notify the listener without touching state, which stays FAILURE as
            // set by handleRegistrationFailure.
            when (errorResponse.kind) {
                ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                    listener.onFailure(AuthenticationError.Connectivity)
                }
                ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
                    listener.onFailure(
                        AuthenticationError.ApiError(
                            errorResponse.message
                        )
                    )
                }
                else -> if (errorResponse.code == 117538817) {
                    listener.onFailure(AuthenticationError.NoNewUsers)
                } else {
                    listener.onFailure(
                        AuthenticationError.ApiError(
                            errorResponse.message
                        )
                    )
                }
            }
        }
    }

    companion object {
        private val TAG = SmsAuthenticatorImpl::class.java.simpleName
    }
}
