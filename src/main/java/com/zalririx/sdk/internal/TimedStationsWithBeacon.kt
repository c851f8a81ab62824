/*
 * Holds the stations found for a beacon with their time, and withDate copies it with a new time.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

internal data class TimedStationsWithBeacon(
  val date: Instant,
  val stations: List<Station>,
  val beacon: Beacon
) {
  fun withDate(date: Instant): TimedStationsWithBeacon = copy(date = date)
}
