/*
 * Serializes a URL as a JSON string primitive using its toString form, and rebuilds it with the
 * URL constructor.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URL

@Suppress("EXPERIMENTAL_API_USAGE")
internal object UrlSerializer : KSerializer<URL> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: URL) =
        encoder.encodeString(value.toString())

    /**
     * A string that is not a well-formed URL makes the constructor throw MalformedURLException.
     */
    override fun deserialize(decoder: Decoder) =
        URL(decoder.decodeString())
}
