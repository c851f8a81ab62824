/*
 * Maps a JSON object whose polymorphic class name is "halfFare" onto the SDK's half-fare
 * travelcard, renaming wire fields such as validTo and decoding both instants through
 * InstantSerializer2.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("halfFare")
internal data class HalfFareRest(
    override val id: String,
    @Contextual
    override val tariffId: TariffId,
    override val classLevel: ClassLevel,
    @SerialName("displayValidFrom")
    override val displayValidityStart: String,
    @SerialName("displayValidTo")
    override val displayValidityEnd: String,
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant,
    @Serializable(with = InstantSerializer2::class)
    @SerialName("validTo")
    override val validUntil: Instant
) : SwissPassTravelcard.HalfFare
