/*
 * Maps a JSON travelcard record to the SDK's zones travelcard type, renaming the wire keys such as
 * "displayValidFrom", "validTo" and "zoneIds" to the interface's property names, and reading both
 * validity instants through InstantSerializer2.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("zones")
internal data class ZonesRest(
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
    override val validUntil: Instant,
    @SerialName("zoneIds")
    override val zones: List<ZoneId>
) : SwissPassTravelcard.Zones
