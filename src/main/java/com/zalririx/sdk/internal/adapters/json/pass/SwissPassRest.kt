/*
 * Describes how a SwissPass pass is written and read as JSON with kotlinx.serialization. When
 * decoded polymorphically as PassRest, "swissPass" is the type name. Timestamps go through
 * InstantSerializer2, and tariffId needs a contextual serializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Travelcards come from the "subscriptions" key and become null when that key is absent. A missing
 * tariffId falls back to "T-CH-swisspass".
 */
@Serializable
@SerialName("swissPass")
internal data class SwissPassRest(
    val ckmNumber: CkmNumber?,
    @SerialName("subscriptions") val travelcards: List<SwissPassTravelcard>? = null,
    override val id: String?,
    @Contextual override val tariffId: TariffId = TariffId.create("T-CH-swisspass"),
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantSerializer2::class) override val validFrom: Instant?,
    @Serializable(with = InstantSerializer2::class) override val validTo: Instant?,
    @Serializable(with = InstantSerializer2::class) override val createdAt: Instant?,
) : PassRest
