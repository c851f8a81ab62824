/*
 * Serializes a TrackerId as a plain string: serialize writes value(), and deserialize reads a
 * string and builds the id with TrackerId.create. The encoded form is therefore the bare id rather
 * than a structured object.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TrackerIdSerializer : KSerializer<TrackerId> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TrackerId", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TrackerId = decoder.decodeString().let(TrackerId::create)

    override fun serialize(
        encoder: Encoder,
        value: TrackerId,
    ) {
        encoder.encodeString(value.value())
    }
}
