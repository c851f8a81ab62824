/*
 * Maps a pass JSON object onto SwissPassTravelcard.Unknown, renames the display and
 * end-of-validity keys to the interface's property names, and parses both instants with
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

/**
 * When this class is decoded polymorphically, "unknown" is the discriminator value that selects
 * it; tariffId can only be decoded if a TariffId serializer is registered contextually in the Json
 * module.
 */
@Keep
@Serializable
@SerialName("unknown")
data class UnknownRest(
  override val id: String,
  @Contextual override val tariffId: TariffId,
  override val classLevel: ClassLevel,
  @SerialName("displayValidFrom") override val displayValidityStart: String,
  @SerialName("displayValidTo") override val displayValidityEnd: String,
  @Serializable(with = InstantSerializer2::class) override val validFrom: Instant,
  @SerialName("validTo") @Serializable(with = InstantSerializer2::class) override val validUntil: Instant,
) : SwissPassTravelcard.Unknown
