/*
 * Serializable checkout record that is exposed as the JourneyCheckout domain type; both instants
 * are encoded and decoded with InstantSerializer2.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckout
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class JourneyCheckoutRest(
    @Keep
    @Contextual
    override val reason: JourneyCheckoutReason,

    @Keep
    @Serializable(with = InstantSerializer2::class)
    override val timestamp: Instant,

    @Keep
    @Serializable(with = InstantSerializer2::class)
    override val trackerClosedAt: Instant,
) : JourneyCheckout
