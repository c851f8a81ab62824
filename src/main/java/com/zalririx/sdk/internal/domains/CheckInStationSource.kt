/*
 * Describes a timestamped check-in station source, either a scanned beacon or a position with
 * accuracy; each variant reports its matching type.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant

internal sealed interface CheckInStationSource {
  val timestamp: Instant
  val type: CheckInStationSourceType

  data class Beacon(
    override val timestamp: Instant,
    val beacon: com.zalririx.sdk.internal.Beacon
  ) : CheckInStationSource {
    override val type: CheckInStationSourceType get() = CheckInStationSourceType.BEACON
  }

  data class Position(
    override val timestamp: Instant,
    val position: GeoJsonPoint,
    val accuracy: Float
  ) : CheckInStationSource {
    override val type: CheckInStationSourceType get() = CheckInStationSourceType.POSITION
  }
}
