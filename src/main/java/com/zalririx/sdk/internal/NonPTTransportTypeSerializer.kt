/*
 * Reads a NonPTTransportType from a JSON string. Writing one is not supported and throws.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NonPTTransportTypeSerializer : KSerializer<NonPTTransportType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("NonPTTransportType", PrimitiveKind.STRING)
    /**
     * error() throws IllegalStateException, which is why the return type is Nothing.
     */
    override fun serialize(encoder: Encoder, value: NonPTTransportType): Nothing {
        error("Not meant to be serialized")
    }

    /**
     * Matching is exact and case-sensitive. Any other value, such as "Car" or "bike", becomes
     * UNKNOWN instead of failing.
     */
    override fun deserialize(decoder: Decoder) =
        when (decoder.decodeString()) {
            "pedestrian" -> NonPTTransportType.PEDESTRIAN
            "car" -> NonPTTransportType.CAR
            else -> NonPTTransportType.UNKNOWN
        }
}
