/*
 * Models companion records from the REST JSON as a sealed hierarchy, so kotlinx.serialization
 * picks the subclass by matching the polymorphic discriminator to each @SerialName. Every variant
 * with data carries an id, a display name and passes decoded through PassListSerializer. Only
 * Human adds an optional birth date and names.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.internal.PassListSerializer
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface CompanionRest {

    @Serializable
    @SerialName("human")
    data class Human(
        @get:JvmSynthetic val id: String,
        @get:JvmSynthetic val displayName: String,
        @Serializable(PassListSerializer::class)
        @get:JvmSynthetic val passes: List<PassRest>,
        @get:JvmSynthetic val dateOfBirth: ISO8601Date?,
        @get:JvmSynthetic val firstName: String?,
        @get:JvmSynthetic val lastName: String?,
    ) : CompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(
        @get:JvmSynthetic val id: String,
        @get:JvmSynthetic val displayName: String,
        @Serializable(PassListSerializer::class)
        @get:JvmSynthetic val passes: List<PassRest>,
    ) : CompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        @get:JvmSynthetic val id: String,
        @get:JvmSynthetic val displayName: String,
        @Serializable(PassListSerializer::class)
        @get:JvmSynthetic val passes: List<PassRest>,
    ) : CompanionRest

    @Serializable
    object UnknownType : CompanionRest
}
