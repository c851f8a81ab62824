package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOptionFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes a nullable TrackerClientOption as a primitive string. Decoding passes the text
 * to TrackerClientOptionFactory.fromString, and encoding uses toString.
 */
object TrackerClientOptionSerializer : KSerializer<TrackerClientOption?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TrackerClientOption", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): TrackerClientOption? {
        return TrackerClientOptionFactory.fromString(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: TrackerClientOption?) {
        // toString on a nullable receiver turns null into the text "null", so a null option is
        // encoded as that string rather than as a null value.
        encoder.encodeString(value.toString())
    }
}
