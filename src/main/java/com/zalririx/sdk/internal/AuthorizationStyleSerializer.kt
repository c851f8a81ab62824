/*
 * Converts AuthorizationStyle values to and from JSON by their concrete kind. Decoding reads the
 * whole object as a JSON tree, picks a subtype from its "type" field and hands the tree to that
 * subtype's serializer. Encoding matches the runtime class and delegates the same way. Both
 * directions reject any kind they do not list.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

internal object AuthorizationStyleSerializer : KSerializer<AuthorizationStyle> {
    /**
     * The custom getter builds a new descriptor with no elements on each access.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("AuthorizationStyle")

    override fun deserialize(decoder: Decoder): AuthorizationStyle {
        return try {
            // Only a JSON format gets past this cast. The catch below turns the ClassCastException
            // from any other decoder into a SerializationException.
            val jsonDecoder = decoder as JsonDecoder
            val tree = decoder.decodeJsonElement()
            // A missing "type" key, or one holding an object or array, makes this null and raises
            // the error.
            val type = (tree.jsonObject["type"] as? JsonPrimitive)?.content
                ?: throw SerializationException("Missing type for authorization style")
            // A "rotating" entry ignores every other field and yields a style with empty token and
            // headers.
            when (type) {
                "plain" -> jsonDecoder.json.decodeFromJsonElement(PlainAuthorizationStyle.serializer(), tree)
                "oidc" -> jsonDecoder.json.decodeFromJsonElement(OpenIdConnectAuthorizationStyle.serializer(), tree)
                "rotating" -> RotatingAuthorizationStyle(TokenAndHeaders.empty)
                else -> {
                    throw SerializationException("Unknown type $type for authorization style")
                }
            }
        } catch (e: Exception) {
            throw SerializationException(e)
        }
    }

    override fun serialize(encoder: Encoder, value: AuthorizationStyle) {
         when (value) {
            is OpenIdConnectAuthorizationStyle -> encoder.encodeSerializableValue(OpenIdConnectAuthorizationStyle.serializer(), value)
            is PlainAuthorizationStyle -> encoder.encodeSerializableValue(PlainAuthorizationStyle.serializer(), value)
            is RotatingAuthorizationStyle -> encoder.encodeSerializableValue(RotatingAuthorizationStyle.serializer(), value)
            else -> {
                throw SerializationException("don't know ${value.type}")
            }
        }
    }
}
