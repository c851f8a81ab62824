/*
 * Holds one travel companion as decoded from JSON, with passes read through
 * PassInfoListSerializer, and converts it into a domain Traveller. The type string picks Dog, Bike
 * or Human; any other value yields null, so callers must handle unknown kinds.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.toFareType

import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class TravelCompanionRest(
  @Keep
  val id: String,
  @Keep
  val dateOfBirth: ISO8601Date?,
  @Serializable(with = PassInfoListSerializer::class)
  @Keep
  val passes: List<PassInfo>,
  @Keep
  val travelOptions: TicketSettings?,
  @Keep
  val type: String,
  @Keep
  val name: String?,
  @Keep
  val displayName: String?,
) {

  fun toDomain(): Traveller? {
    // Matching is exact and case-sensitive; for dog and bike the last argument is true only when
    // at least one pass is attached.
    return when (this.type) {
      "dog" -> Dog(this.id, this.passes, this.displayName, this.passes.isNotEmpty())
      "bike" -> Bike(this.id, this.passes, this.passes.isNotEmpty())
      "human" -> {
        val name = this.name?.trim() ?: ""
        // Trimming first stops empty tokens at the edges. A missing or blank name splits to [""],
        // so parts.first() never throws and firstName is empty. Example: " Ana  de Souza" gives
        // firstName Ana, lastName "de Souza".
        val parts = name.split(Regex("\\s+"))
        // Missing travelOptions or display name falls back to full fare, which, with no passes,
        // leaves requiresAdditionalCheck false.
        val fareType = this.travelOptions?.fareTypeDisplayName?.toFareType() ?: FareType.full
        val converted = Human(
          id = this.id,
          passes = this.passes,
          classLevel = this.travelOptions?.classLevel ?: ClassLevel.SECOND,
          dateOfBirth = this.dateOfBirth,
          fareType = fareType,
          fareTypeDisplayName = this.travelOptions?.fareTypeDisplayName ?: "Full fare",
          firstName = parts.first(),
          lastName = parts.drop(1).joinToString(" ").ifBlank { null },
          requiresAdditionalCheck = fareType != FareType.full || this.passes.isNotEmpty(),
        )
        converted
      }
      else -> null
    }
  }
}
