package com.zalririx.sdk.api.oidc

import java.net.URL

interface OpenIDConnectMigrationSupport {
    /**
     * Prepares the stored token for the migration to OpenID Connect.
     *
     *  @param clientId identifies the client application
     *  @param stsUrl token service base URL, SDK default if not specified
     */
    fun prepareTokenToOpenIDConnectMigration(
        clientId: ClientId,
        stsUrl: URL? = null,
    )

    /**
     * Clears the old user session if the OIDC one is present.
     *
     * If there is no OIDC session, the result is a failure with [ClearTokenError.MissingOIDCSession].
     *
     * If there is no old session, the result is a failure with [ClearTokenError.MissingOldToken].
     */
    fun clearOldTokenFollowingMigration(): Result<Unit>

    /**
     * Extends Throwable so each case can be the failure inside the Result from
     * clearOldTokenFollowingMigration; both cases are singletons, so they can be compared by
     * identity.
     */
    sealed class ClearTokenError(message: String) : Throwable(message) {
        object MissingOIDCSession : ClearTokenError("Missing OIDC Session to show migration succeeded")
        object MissingOldToken : ClearTokenError("Missing old token to clear")
    }
}
