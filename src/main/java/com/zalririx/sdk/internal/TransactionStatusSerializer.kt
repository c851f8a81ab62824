/*
 * Serializes Transaction.Status as a plain string. Encoding writes the lowercase enum constant
 * name, and decoding uppercases the incoming string before valueOf, so input of any letter case is
 * accepted.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object TransactionStatusSerializer : KSerializer<Transaction.Status> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Transaction.Status", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Transaction.Status =
        Transaction.Status.valueOf(decoder.decodeString().uppercase())

    override fun serialize(encoder: Encoder, value: Transaction.Status) {
        return encoder.encodeString(value.name.lowercase())
    }
}
