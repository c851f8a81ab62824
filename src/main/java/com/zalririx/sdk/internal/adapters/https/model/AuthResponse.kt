/*
 * Holds a decoded authentication response with a user authorization token and its expiry instant,
 * each read and written through its own custom serializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.UserAuthorizationTokenSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class AuthResponse(
    @Serializable(with = UserAuthorizationTokenSerializer::class)
    val token: UserAuthorizationToken,
    @Serializable(with = InstantSerializer2::class)
    val expiresAt: Instant
)
