/*
 * Serializable invoice value that pairs an instant with an optional station name and exposes both
 * unchanged through the TemporalStation getters.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable
data class TemporalStationRest(
    @Serializable(InstantSerializer2::class) val at: Instant,
    val stationName: String?
) : TemporalStation {

    override fun at(): Instant = at

    override fun stationName(): String? = stationName
}
