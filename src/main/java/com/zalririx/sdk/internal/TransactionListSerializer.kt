/*
 * Serializes a list of polymorphic Transaction values by delegating to a SafeListSerializer
 * wrapping PolymorphicSerializer, so the descriptor, encoding and decoding all come from that one
 * list serializer.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TransactionListSerializer :
    KSerializer<List<Transaction>> {
    private val listSerializer = SafeListSerializer(PolymorphicSerializer(Transaction::class))
    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<Transaction>) =
        encodeList(encoder, value)

    override fun deserialize(decoder: Decoder): List<Transaction> {
        return listSerializer.deserialize(decoder)
    }

    /**
     * Used by serialize and also callable directly with an Encoder.
     */
    fun encodeList(encoder: Encoder, value: List<Transaction>) =
        listSerializer.serialize(encoder, value)
}
