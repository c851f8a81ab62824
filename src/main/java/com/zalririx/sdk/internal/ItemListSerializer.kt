/*
 * Serializer for a list of PaymentMethodType that forwards its descriptor, serialization and
 * deserialization unchanged to a SafeListSerializer built around PaymentMethodTypeSerializer. How
 * individual elements are handled, including any that fail to decode, is therefore decided
 * entirely by that delegate.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItemListSerializer : KSerializer<List<PaymentMethodType>> {
    private val delegateSerializer = SafeListSerializer(PaymentMethodTypeSerializer)
    override val descriptor: SerialDescriptor =
        delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<PaymentMethodType> {
        return delegateSerializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<PaymentMethodType>) {
        delegateSerializer.serialize(encoder, value)
    }
}
