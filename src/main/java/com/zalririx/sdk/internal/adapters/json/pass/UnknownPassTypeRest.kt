/*
 * A stateless singleton PassRest that stands in for a pass whose type is not recognised, with
 * every field null except a fixed tariff id.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Serializable

@Serializable
internal object UnknownPassTypeRest : PassRest {

  @Keep
  override val id: String? = null

  @Keep
  override val classLevel: ClassLevel? = null

  /**
   * The only non-null field is a fixed placeholder tariff id, created once when the object is
   * initialised.
   */
  @Keep
  override val tariffId: TariffId = TariffId.create("unrecognised-type")

  @Keep
  override val validFrom: Instant? = null

  @Keep
  override val validTo: Instant? = null

  @Keep override val createdAt: Instant? = null
}
