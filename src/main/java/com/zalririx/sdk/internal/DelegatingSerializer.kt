/*
 * Serializes T by handing the encoder or decoder straight to the wrapped serializer and reusing
 * its descriptor, so the format is exactly that serializer's; subclasses may override either
 * direction.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class DelegatingSerializer<T>(private val kSerializer: KSerializer<T>) : KSerializer<T> {
    override val descriptor: SerialDescriptor = kSerializer.descriptor

    override fun deserialize(decoder: Decoder): T = decoder.decodeSerializableValue(kSerializer)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeSerializableValue(kSerializer, value)
    }
}
