/*
 * Serializes lists of InvoiceItem by forwarding every operation to a SafeListSerializer. Its
 * element serializer is contextual, so the concrete InvoiceItem serializer is looked up from the
 * serializers module at runtime.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvoiceItemListSerializer : KSerializer<List<InvoiceItem>> {
    private val delegate: SafeListSerializer<InvoiceItem> = SafeListSerializer(
        ContextualSerializer(InvoiceItem::class)
    )

    /**
     * Reuses the delegate's descriptor so the declared shape matches what the delegate writes and
     * reads.
     */
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(
        encoder: Encoder,
        value: List<InvoiceItem>
    ) {
        delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<InvoiceItem> {
        return delegate.deserialize(decoder)
    }
}
