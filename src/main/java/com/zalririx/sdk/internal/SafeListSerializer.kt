/*
 * Reads the whole JSON array at once and decodes each element on its own with the decoder's Json
 * instance, so one failing element does not stop the rest. Encoding and the descriptor come
 * unchanged from ListSerializer.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

/**
 * List serializer that skips every element whose deserialization fails with [SdkException].
 */
class SafeListSerializer<T : Any>(
    private val elementSerializer: KSerializer<T>
) : KSerializer<List<T>> {
    private val listSerializer = ListSerializer(elementSerializer)
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        // Works only with a JSON decoder; any other decoder fails this cast.
        decoder as JsonDecoder

        return decoder.decodeJsonElement().jsonArray
            .map {
                try {
                    decoder.json.decodeFromJsonElement(elementSerializer, it)
                } catch (_: SdkException) {
                    null
                }
            }
            .filterNotNull()
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        listSerializer.serialize(encoder, value)
    }
}
