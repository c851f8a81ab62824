/*
 * Decodes a tariff travelcard into SwissPassTravelcard.Tariff with every field non-null; the JSON
 * keys displayValidFrom, displayValidTo and validTo are renamed to the interface's property names,
 * and instants go through InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("tariff")
@Keep
internal data class TariffRest(
    override val id: String,
    @Contextual override val tariffId: TariffId,
    override val classLevel: ClassLevel,
    @SerialName("displayValidFrom") override val displayValidityStart: String,
    @SerialName("displayValidTo") override val displayValidityEnd: String,
    @Serializable(InstantSerializer::class) override val validFrom: Instant,
    @SerialName("validTo") @Serializable(InstantSerializer::class) override val validUntil: Instant
) : SwissPassTravelcard.Tariff
