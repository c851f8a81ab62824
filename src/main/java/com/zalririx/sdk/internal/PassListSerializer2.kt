/*
 * Serializes a list of JourneyV3.Pass polymorphically by delegating the descriptor, encoding and
 * decoding to a SafeListSerializer wrapped around a PolymorphicSerializer for Pass, so each
 * element is written and read through its concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PassListSerializer2 : KSerializer<List<JourneyV3.Pass>> {
    private val listSerializer = SafeListSerializer(kotlinx.serialization.PolymorphicSerializer(JourneyV3.Pass::class))

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun serialize(
        encoder: Encoder,
        value: List<JourneyV3.Pass>,
    ) {
        listSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<JourneyV3.Pass> = listSerializer.deserialize(decoder)
}
