/*
 * Serializes a list of JourneyLeg by running each item through the polymorphic JourneyLeg
 * serializer, wrapped in SafeListSerializer. The descriptor, encoding and decoding all come from
 * that single wrapped serializer. The public encodeList is what serialize forwards to.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.PolymorphicSerializer

internal object JourneyLegListSerializer : KSerializer<List<JourneyLeg>> {

    private val serializer = SafeListSerializer(PolymorphicSerializer(JourneyLeg::class))

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<JourneyLeg>) {
        encodeList(encoder, value)
    }

    fun encodeList(encoder: Encoder, value: List<JourneyLeg>) =
        serializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<JourneyLeg> =
        serializer.deserialize(decoder)

}
