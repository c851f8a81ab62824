/*
 * Serializes and deserializes lists of PaymentMethod by handing the descriptor, decoding and
 * encoding to one SafeListSerializer. That serializer wraps a polymorphic PaymentMethod
 * serializer, so each element is written and read as its concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod

internal object PaymentMethodListSerializer : kotlinx.serialization.KSerializer<List<PaymentMethod>> {
    private val paymentMediaSerializer = SafeListSerializer(kotlinx.serialization.PolymorphicSerializer(PaymentMethod::class))

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() {
            return paymentMediaSerializer.descriptor
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): List<PaymentMethod> {
        return paymentMediaSerializer.deserialize(decoder)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: List<PaymentMethod>) {
        paymentMediaSerializer.serialize(encoder, value)
    }

}
