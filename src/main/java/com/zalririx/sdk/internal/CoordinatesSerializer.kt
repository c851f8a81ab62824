/*
 * Maps Coordinates to and from a two-element double array in [longitude, latitude] order, handing
 * the array encoding itself to the built-in DoubleArraySerializer. Serialization writes longitude
 * first, and deserialization reads the elements back and passes them to the constructor in reverse
 * order.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CoordinatesSerializer : KSerializer<Coordinates> {
    private val delegateSerializer = DoubleArraySerializer()
    override val descriptor: SerialDescriptor =
        SerialDescriptor("Coordinates", delegateSerializer.descriptor)

    override fun deserialize(decoder: Decoder): Coordinates {
        // An array with fewer than two elements makes the index access below throw, and any
        // elements after the second are ignored; for example, [13.4, 52.5] becomes
        // Coordinates(52.5, 13.4).
        val array = decoder.decodeSerializableValue(delegateSerializer)

        // The array is encoded as [longitude, latitude]
        return Coordinates(
            array[1],
            array[0]
        )
    }

    override fun serialize(encoder: Encoder, value: Coordinates) {
        val data = doubleArrayOf(value.longitude, value.latitude)
        encoder.encodeSerializableValue(delegateSerializer, data)
    }
}
