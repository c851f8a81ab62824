/*
 * Serializes Instant values as a primitive long of epoch milliseconds and reads them back the same
 * way, so precision finer than a millisecond is not kept.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object InstantSerializer2 : KSerializer<Instant> {
    /**
     * The LONG kind matches the decodeLong and encodeLong calls below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Instant {
        return Instant.ofEpochMilli(decoder.decodeLong())
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        encodeInstant(encoder, value)
    }

    /**
     * Public, so it can be called outside serialize; e.g. an Instant one second after the epoch is
     * written as 1000.
     */
    fun encodeInstant(encoder: Encoder, value: Instant) {
        encoder.encodeLong(value.toEpochMilli())
    }
}
