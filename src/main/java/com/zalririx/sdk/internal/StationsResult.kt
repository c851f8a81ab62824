/*
 * Outcome states of a stations lookup, where Found holds a NonEmptyList and so always carries at
 * least one station.
 */
package com.zalririx.sdk.internal

import arrow.core.NonEmptyList
import com.zalririx.sdk.api.domains.Station

internal sealed interface StationsResult {
    data object Loading : StationsResult
    data object NotFound : StationsResult
    data class Found(val stations: NonEmptyList<Station>) : StationsResult
    data object Disabled : StationsResult
}
