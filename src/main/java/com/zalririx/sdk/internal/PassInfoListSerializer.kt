/*
 * Serializes lists of `PassInfo` by handing the descriptor and both directions to a
 * `SafeListSerializer`. That serializer wraps a polymorphic `PassInfo` element serializer, so
 * elements are encoded and decoded by their concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.PassInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassInfoListSerializer : KSerializer<List<PassInfo>> {

    /**
     * Polymorphic, so which subtypes resolve depends on the serializers module registered with the
     * format in use.
     */
    private val delegate = SafeListSerializer(PolymorphicSerializer(PassInfo::class))

    override val descriptor: SerialDescriptor get() = delegate.descriptor
    override fun deserialize(decoder: Decoder): List<PassInfo> = delegate.deserialize(decoder)
    override fun serialize(encoder: Encoder, value: List<PassInfo>) = delegate.serialize(encoder, value)
}
