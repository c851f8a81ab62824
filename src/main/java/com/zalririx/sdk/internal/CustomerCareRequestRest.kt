/*
 * Defines the three customer care request bodies as a sealed, serializable hierarchy. When one is
 * encoded polymorphically through the interface, the variant's @SerialName is written as the type
 * discriminator.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zalririx.sdk.internal.services.customerCare.domain.CustomerCareRequestRest")
internal sealed interface CustomerCareRequestRest {

    @Serializable
    @SerialName("generic")
    data class Generic(
        val subject: String,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest

    @Serializable
    @SerialName("journeyRelated")
    data class JourneyRelated(
        val subject: String,
        val journeyId: String,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest

    /**
     * This is the only variant whose comment is nullable, and its null default lets decoding
     * succeed when the field is absent.
     */
    @Serializable
    @SerialName("forgottenCheckout")
    data class ForgottenCheckout(
        val journeyId: String,
        val stationsToKeep: List<String>,
        val email: String,
        val comment: String? = null,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest
}
