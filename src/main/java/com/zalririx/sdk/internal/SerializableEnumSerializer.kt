/*
 * Serves as a base serializer that writes enum constants as strings, using each constant's
 * @SerialName value when it has one. Decoding turns any unrecognised string into the fallback
 * constant instead of failing. Both lookup maps are built once, at construction, from the given
 * values through reflection on the enum fields.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal abstract class SerializableEnumSerializer<T : Enum<T>>(
    values: Array<T>,
    private val defaultValue: T
) : KSerializer<T> {

    /**
     * The descriptor takes its name from the class of the first constant, so an empty values array
     * makes first() throw during construction.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            values.first()::class.simpleName!!,
            PrimitiveKind.STRING
        )
    private val serialNames: Map<T, String> = values.associateWith { serialName(it) }
    private val enumByName: Map<String, T> = values.associateBy { serialName(it) }

    // Unknown names fall back to the default value
    override fun deserialize(decoder: Decoder): T =
        enumByName[decoder.decodeString()] ?: defaultValue

    override fun serialize(encoder: Encoder, value: T) =
        encoder.encodeString(serialNames.getValue(value))

    // Uses the @SerialName value of the constant if present, else its name
    private fun serialName(e: T) : String =
        e.javaClass.getField(e.name).getAnnotation(SerialName::class.java)?.value ?: e.name
}
