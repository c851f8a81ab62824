/*
 * A closed set of failure reasons for an authentication attempt, passed to listeners such as
 * SmsAuthenticator.Listener.onFailure.
 */
package com.zalririx.sdk.api.services.authentication

sealed class AuthenticationError {
    /**
     * This is the only case that carries data, and its message may be null.
     */
    data class ApiError(
        val message: String?,
    ) : AuthenticationError()

    object BlockedUser : AuthenticationError()
    object Connectivity : AuthenticationError()
    object TooManyRequests : AuthenticationError()
    object DoesNotExist : AuthenticationError()
    object NoNewUsers : AuthenticationError()
    object InvalidCredentials : AuthenticationError()
    object InvalidPhoneNumber : AuthenticationError()

}
