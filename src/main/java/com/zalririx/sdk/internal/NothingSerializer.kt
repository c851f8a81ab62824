/*
 * A serializer for Nothing that fails on every use: decoding and encoding both throw SdkException
 * with "unknown type". serialize routes through the open encodeNothing, so subclasses can override
 * both the encoding path and the descriptor.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class NothingSerializer : KSerializer<Nothing> {
    open override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Nothing")
    open fun encodeNothing(encoder: Encoder, value: Nothing?): Nothing =
        throw SdkException("unknown type")

    override fun deserialize(decoder: Decoder): Nothing =
        throw SdkException("unknown type")

    override fun serialize(encoder: Encoder, value: Nothing) {
        encodeNothing(encoder, value)
    }
}
