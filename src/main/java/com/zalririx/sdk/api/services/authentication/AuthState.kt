package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.Session

/**
 * Sealed, so every exhaustive `when` must handle both Authorized and Unauthorized.
 */
sealed interface AuthState {
    data class Authorized(val session: Session) : AuthState
    data class Unauthorized(val unauthorizedContext: UnauthorizedContext) : AuthState
}
