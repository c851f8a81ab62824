/*
 * Serializable NonPT leg that is both a JourneyLegRest and a JourneyNonPTLeg domain object; start
 * and end times use InstantSerializer2, and the transport type uses a contextual serializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName(JourneyNonPTLegRest.TYPE)
@Serializable
@Keep
internal data class JourneyNonPTLegRest
constructor(
    @Keep
    @Serializable(with = InstantSerializer2::class)
    override val startTime: Instant,

    @Keep
    @Serializable(with = InstantSerializer2::class)
    override val endTime: Instant,

    @Keep
    @Contextual
    override val transportType: NonPTTransportType,
) : JourneyLegRest(), JourneyNonPTLeg {
    companion object {
        const val TYPE: String = "NonPT"
    }

    // A getter with no backing field, so kotlinx.serialization does not write it; it returns TYPE,
    // the same string used as the serial name.
    override val type: String
        get() = TYPE
}
