/*
 * Serializable REST form of a journey check-in that holds only a timestamp, encoded through
 * InstantSerializer2. @Keep protects it from code shrinking.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckin
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable @Keep
data class JourneyCheckinRest(
    @Keep
    @Serializable(InstantSerializer2::class)
    override val timestamp: Instant,
) : JourneyCheckin
