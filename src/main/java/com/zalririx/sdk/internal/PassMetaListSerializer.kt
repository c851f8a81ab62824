/*
 * Serializes lists of PassMeta by handing every call to one SafeListSerializer. That serializer is
 * built over a polymorphic PassMeta element serializer, so each element's concrete subtype must be
 * registered with the serialization module.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.PassMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassMetaListSerializer : KSerializer<List<PassMeta>> {
    /**
     * Built once and shared by descriptor, deserialize and serialize.
     */
    private val serializer = SafeListSerializer(
        elementSerializer = PolymorphicSerializer(PassMeta::class)
    )

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<PassMeta> =
        serializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<PassMeta>) =
        serializer.serialize(encoder, value)
}
