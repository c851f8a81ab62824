/*
 * JSON transfer model for a pass that is valid in a list of zones, read and written by
 * kotlinx.serialization as one PassRest variant; its timestamps go through InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this is handled polymorphically as PassRest, "zones" is the type discriminator value that
 * is written and matched.
 */
@Serializable
@SerialName("zones")
internal data class ZonePassRest(
    val zoneIds: List<String>?,
    override val id: String?,
    @Contextual
    override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantSerializer::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantSerializer::class)
    override val validTo: Instant?,
    @Serializable(with = InstantSerializer::class)
    override val createdAt: Instant?,
) : PassRest
