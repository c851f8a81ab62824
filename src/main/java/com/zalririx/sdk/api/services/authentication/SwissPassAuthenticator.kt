package com.zalririx.sdk.api.services.authentication

/**
 * Signs a user in with a SwissPass token
 */
interface SwissPassAuthenticator {
    interface Listener {
        fun onRequesting(swissPassToken: SwissPassToken)
        fun onSuccess()
        fun onFailure(error: AuthenticationError)
    }
}
