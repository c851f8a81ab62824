/*
 * Holds an issued token with an absolute expiry time and exposes it as a
 * ZalririxAuthorizationToken header value. fromRest turns the relative expires_in seconds into an
 * Instant. hasExpired compares the current time with expiresAt, and shouldRefresh compares it with
 * a deadline five minutes earlier.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken

internal data class OpenIdConnectAccessToken(
    val accessToken: String,
    val expiresAt: Instant,
    val refreshToken: String,
    val scope: String,
    val type: String,
) : ZalririxAuthorizationToken {

    /**
     * Example: a token received at T with expires_in 3600 expires at T+3,600,000 ms. shouldRefresh
     * becomes true after T+3,300,000 ms, while hasExpired stays false until after T+3,600,000 ms.
     */
    private val refreshDeadline: Instant
        get() = expiresAt.subtract(Duration.ofMillis(5 * 60 * 1000L)) // 5 minutes before expiry

    fun hasExpired(): Boolean {
        return Instant.now().isAfter(this.expiresAt)
    }

    fun shouldRefresh(): Boolean {
        return Instant.now().isAfter(this.refreshDeadline)
    }

    /**
     * The Bearer prefix is fixed and ignores the type field.
     */
    override fun value(): String = "Bearer $accessToken"

    companion object {

        fun fromRest(
            restToken: OpenIdConnectAccessTokenRest,
            receivedAt: Instant
        ): OpenIdConnectAccessToken {
            return OpenIdConnectAccessToken(
                accessToken = restToken.accessToken,
                expiresAt = receivedAt.add(Duration.ofMillis(restToken.expiresIn * 1000)),
                refreshToken = restToken.refreshToken,
                scope = restToken.scope,
                type = restToken.type,
            )
        }
    }
}
