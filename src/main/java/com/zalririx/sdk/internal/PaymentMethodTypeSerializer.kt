/*
 * Serializes PaymentMethodType by delegating to its generated serializer. Any exception thrown
 * while decoding, such as an unrecognized value, is rethrown as SdkException with the cause
 * attached. The descriptor and encoding are the generated ones, so the wire format does not
 * change.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PaymentMethodTypeSerializer : KSerializer<PaymentMethodType> {
    private val serializer = PaymentMethodType.serializer()

    override fun deserialize(decoder: Decoder): PaymentMethodType = try {
        PaymentMethodType.serializer().deserialize(decoder)
    } catch (e: Exception) {
        throw SdkException("unknown enum value", e)
    }

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: PaymentMethodType) {
        serializer.serialize(encoder, value)
    }
}
