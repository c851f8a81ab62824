/*
 * Serializes and deserializes lists of polymorphic PassRest values. The descriptor, deserialize
 * and serialize members all forward to a single SafeListSerializer built around a
 * PolymorphicSerializer for PassRest.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassListSerializer : KSerializer<List<PassRest>> {

    /**
     * PolymorphicSerializer picks each element's concrete PassRest subclass through the subclasses
     * registered in the Json serializers module.
     */
    private val delegate = SafeListSerializer(kotlinx.serialization.PolymorphicSerializer(PassRest::class))

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): List<PassRest> = delegate.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<PassRest>) =
        delegate.serialize(
            encoder,
            value
        )
}
