/*
 * Serializes a list of travellers by delegating encoding, decoding and the descriptor to a
 * SafeListSerializer wrapped around a polymorphic Traveller serializer. Each element is therefore
 * written and read with its concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.Traveller
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TravellerListSerializer : KSerializer<List<Traveller>> {
    /**
     * Built once in this singleton and shared by every call.
     */
    private val travellerListSerializer = SafeListSerializer(
        PolymorphicSerializer(Traveller::class)
    )

    override fun deserialize(decoder: Decoder): List<Traveller> {
        return travellerListSerializer.deserialize(decoder)
    }

    public override val descriptor: SerialDescriptor
        get() = travellerListSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<Traveller>) {
        travellerListSerializer.serialize(encoder, value)
    }
}
