/*
 * Serializes UUID values as their standard string form and parses them back with UUID.fromString.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.UUID

internal object UuidSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): UUID {
      // A malformed string makes UUID.fromString throw IllegalArgumentException, which leaves
      // deserialize.
      return UUID.fromString(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: UUID) {
        encodeUuid(encoder, value)
    }

    /**
     * Public, so it can be called outside serialize and writes the same string form.
     */
    fun encodeUuid(encoder: Encoder, value: UUID) {
        val string = value.toString()
        encoder.encodeString(string)
    }
}
