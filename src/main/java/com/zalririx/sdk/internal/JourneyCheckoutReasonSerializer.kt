/*
 * Decode-only serializer that reads a checkout reason from its JSON string form into the enum.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JourneyCheckoutReasonSerializer : KSerializer<JourneyCheckoutReason> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JourneyCheckoutReason", PrimitiveKind.STRING)

    /**
     * Encoding any value throws IllegalStateException through error().
     */
    override fun serialize(encoder: Encoder, value: JourneyCheckoutReason): Nothing = error("Not supposed to be serialized")

    /**
     * Any string outside these five maps to UNKNOWN instead of throwing, so new server values
     * don't break decoding of the enclosing payload.
     */
    override fun deserialize(decoder: Decoder): JourneyCheckoutReason = when (decoder.decodeString()) {
        "trackingIdle" -> JourneyCheckoutReason.TRACKING_IDLE
        "backendAutoClose" -> JourneyCheckoutReason.BACKEND_AUTO_CLOSE
        "backendZombieClose" -> JourneyCheckoutReason.BACKEND_ZOMBIE_CLOSE
        "beOut" -> JourneyCheckoutReason.BE_OUT
        "userAction" -> JourneyCheckoutReason.USER_ACTION
        else -> JourneyCheckoutReason.UNKNOWN
    }
}
