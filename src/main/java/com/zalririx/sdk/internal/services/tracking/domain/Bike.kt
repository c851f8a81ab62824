/*
 * Serializable bike traveller with an id, its passes and a flag for an additional check; passes
 * use PassInfoListSerializer, and the class is named "bike" in polymorphic JSON.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bike")
data class Bike(
    override val id: String,
    @Serializable(PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val requiresAdditionalCheck: Boolean
) : Traveller.Bike
