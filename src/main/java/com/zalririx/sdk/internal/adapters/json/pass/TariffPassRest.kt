/*
 * Maps a tariff pass from JSON onto PassRest; every field except tariffId may be JSON null, and
 * the three timestamps are parsed through InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("tariff")
internal data class TariffPassRest(
    override val id: String?,
    @Contextual override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(InstantSerializer::class) override val validFrom: Instant?,
    @Serializable(InstantSerializer::class) override val validTo: Instant?,
    @Serializable(InstantSerializer::class) override val createdAt: Instant?
) : PassRest
