package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.FareType

/**
 * Maps a localized fare display name to its [FareType], falling back to [FareType.full].
 */
internal fun String.toFareType(): FareType = mapOf(
    FareType.full to listOf("Vol tarief", "Full fare", "Vollpreis", "Plein tarif", "Prezzo intero"),
    FareType.reduced to listOf("Verminderd tarief", "Reduced fare", "Ermässigt", "Tarif réduit", "Prezzo ridotto"),
    FareType.child to listOf("Kind tarief", "Child fare", "Kind", "Tarif enfant", "Tariffa bambini"),
    FareType.youth to listOf("Youth ticket", "Youth ticket", "Jugendticket", "Tarif jeune", "Tariffa giovani"),
    FareType.senior to listOf("Senior tarief", "Senior fare", "Seniorentarif", "Tarifs seniors", "Tariffa senior")
).entries.firstOrNull { this in it.value }?.key ?: FareType.full
