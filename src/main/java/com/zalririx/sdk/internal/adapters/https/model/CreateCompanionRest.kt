/*
 * Request bodies for creating a companion; kotlinx.serialization encodes these sealed subtypes
 * polymorphically, tagging each one with its SerialName of human, dog or bike.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface CreateCompanionRest {
    /**
     * Of all the fields in these request bodies, only dateOfBirth may be null.
     */
    @Serializable
    @SerialName("human")
    data class Human(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String?,
    ) : CreateCompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(
        val displayName: String,
    ) : CreateCompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        val displayName: String,
    ) : CreateCompanionRest
}
