package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod

/**
 * Wraps SafeListSerializer for PaymentMethod lists. The descriptor, decoding and encoding all go
 * through that one instance.
 */
internal object PaymentMethodListSerializer : l8.c_2<List<PaymentMethod>> {
    private val paymentMediaSerializer = SafeListSerializer(l8.f_2(PaymentMethod::class))

    override val descriptor: n8.f_2
        get() {
            return paymentMediaSerializer.descriptor
        }

    override fun deserialize(decoder: o8.e_2): List<PaymentMethod> {
        return paymentMediaSerializer.deserialize(decoder)
    }

    override fun serialize(encoder: o8.f_2, value: List<PaymentMethod>) {
        paymentMediaSerializer.serializeList(encoder, value)
    }

}
