package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAuthErrorRest

/**
 * Mapping of the token service's error codes.
 *
 * Cause as Type references the different reason why this error has been
 * thrown, using the original string value.
 *
 * Description is a more human explanation string.
 *
 * Hint value may be null.
 */
data class OpenIdConnectAuthError(
    val type: Type,
    val description: String,
    val hint: String?,
) {
    enum class Type(val rawValue: String) {
        INVALID_SCOPE("invalid_scope"),
        INVALID_REQUEST("invalid_request"),
        INVALID_CLIENT("invalid_client"),
        INVALID_GRANT("invalid_grant"),
        UNAUTHORIZED_CLIENT("unauthorized_client"),
        UNSUPPORTED_GRANT_TYPE("unsupported_grant_type"),
        USER_BLOCKED("user_blocked"),
        NETWORK_ERROR("network_error"),
        UNKNOWN_ERROR("unknown_error");

        companion object {
            /**
             * Matches the enum name, not rawValue: "invalid_grant" uppercases to INVALID_GRANT. An
             * unlisted code throws IllegalArgumentException instead of giving UNKNOWN_ERROR.
             */
            fun of(rawValue: String): Type = valueOf(rawValue.uppercase())
        }
    }

    /**
     * Whether this error interrupts the current session.
     */
    fun isCausingLogout(): Boolean = when (type) {
        Type.INVALID_SCOPE, Type.INVALID_REQUEST, Type.INVALID_CLIENT, Type.INVALID_GRANT, Type.UNAUTHORIZED_CLIENT, Type.UNSUPPORTED_GRANT_TYPE, Type.USER_BLOCKED -> {
            true
        }
        // Only network and unclassified failures keep the session.
        Type.NETWORK_ERROR, Type.UNKNOWN_ERROR -> false
    }

    companion object {
        /**
         * Throws for any error code Type.of does not recognise.
         */
        internal fun fromRest(restError: OpenIdConnectAuthErrorRest) = OpenIdConnectAuthError(Type.of(restError.error), restError.description, restError.hint)
    }
}
