package com.zalririx.sdk.internal

/**
 * Outcomes of a station lookup: loading, none found, found, or disabled.
 */
internal sealed interface StationsResult {
    data object Loading : StationsResult
    data object NotFound : StationsResult
    data class Found(val stations: n2.c_2) : StationsResult
    data object Disabled : StationsResult
}
