/*
 * Encodes any CommunityId through the CommunityIdRest serializer, so every implementation shares
 * CommunityIdRest's wire shape; decoding always yields a CommunityIdRest instance.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CommunityIdSerializer : KSerializer<CommunityId> {
    override val descriptor: SerialDescriptor = CommunityIdRest.serializer().descriptor
    override fun deserialize(decoder: Decoder): CommunityId {
        return decoder.decodeSerializableValue(CommunityIdRest.serializer())
    }

    override fun serialize(encoder: Encoder, value: CommunityId) {
        // Rewrapping value() lets implementations other than CommunityIdRest serialize in the same
        // format.
        val communityIdRest = CommunityIdRest(value.value())
        return encoder.encodeSerializableValue(CommunityIdRest.serializer(), communityIdRest)
    }
}
