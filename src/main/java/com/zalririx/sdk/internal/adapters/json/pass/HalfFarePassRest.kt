package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains data about the half-fare travel pass, which is passed over REST.
 *
 * It holds several internal identifiers - ids of different entities within the travel pass.
 *
 * @property id the internal travel pass id.
 * @property validFrom the starting date of the pass validity.
 * @property validTo the ending date of the pass validity.
 * @property createdAt the timestamp of when the travel pass entity was created.
 * @property tariffId the identifier of tariff product.
 * @property classLevel the service class of the pass.
 */
@Serializable
@SerialName("halfFare")
internal data class HalfFarePassRest(
    override val id: String?,
    @Contextual
    override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val validTo: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant?
) : PassRest
