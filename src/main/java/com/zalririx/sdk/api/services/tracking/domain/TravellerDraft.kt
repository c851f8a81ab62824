/*
 * Models the kinds of traveller a tracking draft can name, serialized polymorphically so that each
 * variant is tagged by its SerialName value.
 */
package com.zalririx.sdk.api.services.tracking.domain

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class TravellerDraft
{
    @SerialName("bike")
    @Serializable
    data class Bike(@Keep val id: String) : TravellerDraft()

    @SerialName("dog")
    @Serializable
    data class Dog(@Keep val id: String) : TravellerDraft()

    @SerialName("human")
    @Serializable
    data class Human(@Keep val id: String) : TravellerDraft()

    // User is a singleton with no id, so it serializes as only its tag.
    @SerialName("user")
    @Serializable
    object User : TravellerDraft()
}
