/*
 * Serializable OTP response model holding a deviceId, a tokenTemplate and an expiresAt Instant
 * that is decoded through InstantSerializer2.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable
internal data class OTPResponse(
    val deviceId: String,
    val tokenTemplate: String,
    @Serializable(with = InstantSerializer2::class) val expiresAt: Instant,
)
