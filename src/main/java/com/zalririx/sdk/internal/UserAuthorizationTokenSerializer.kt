/*
 * Lets kotlinx.serialization read and write a UserAuthorizationToken as a plain string. serialize
 * writes the string returned by value(), and deserialize passes the decoded string to
 * UserAuthorizationToken.create.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UserAuthorizationTokenSerializer : KSerializer<UserAuthorizationToken> {
    /**
     * A primitive STRING descriptor makes formats such as JSON emit the token as a bare string
     * rather than as an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "UserAuthorizationToken",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: UserAuthorizationToken) {
        encoder.encodeString(value.value())
    }

    override fun deserialize(decoder: Decoder): UserAuthorizationToken {
        return UserAuthorizationToken.create(decoder.decodeString())
    }
}
