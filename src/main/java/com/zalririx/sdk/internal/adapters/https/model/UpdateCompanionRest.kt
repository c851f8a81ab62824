/*
 * Models the payload for updating a companion as a sealed serializable type, where the SerialName
 * on each variant becomes the class discriminator that kotlinx.serialization writes and reads to
 * pick bike, dog or human.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface UpdateCompanionRest {

    val id: String

    @Serializable
    @SerialName("bike")
    data class Bike(
        override val id: String,
        val displayName: String
    ) : UpdateCompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(
        override val id: String,
        val displayName: String
    ) : UpdateCompanionRest

    /**
     * Unlike the other variants, every human field besides id is nullable.
     */
    @Serializable
    @SerialName("human")
    data class Human(
        override val id: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?
    ) : UpdateCompanionRest
}
