/*
 * Holds one stop's scheduled and updated departure and arrival times and platforms. The effective
 * getters return the updated value when it is set and fall back to the scheduled one otherwise.
 */
package at.talrerix.ts.data.models.hafas

import java.time.LocalDateTime

data class StationInfo(
    val name: String,
    val esn: Int = 0,
    // Departures
    val departure: LocalDateTime? = null,
    val departureDelay: LocalDateTime? = null,
    val departurePlatform: String? = null,
    val departurePlatformDeviation: String? = null,
    // Arrivals
    val arrival: LocalDateTime? = null,
    val arrivalDelay: LocalDateTime? = null,
    val arrivalPlatform: String? = null,
    val arrivalPlatformDeviation: String? = null,
) {
    /**
     * For example, departure 10:00 with departureDelay 10:05 gives 10:05. Without departureDelay
     * it gives 10:00, and null if neither is set.
     */
    val effectiveDeparture get() : LocalDateTime? = departureDelay ?: departure
    val effectiveDeparturePlatform get() : String? = departurePlatformDeviation ?: departurePlatform
    val effectiveArrival get() : LocalDateTime? = arrivalDelay ?: arrival
    val effectiveArrivalPlatform get() : String? = arrivalPlatformDeviation ?: arrivalPlatform
}
