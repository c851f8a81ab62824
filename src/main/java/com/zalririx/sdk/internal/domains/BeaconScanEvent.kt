/*
 * Records a serializable tracking event that carries the beacons from one scan, passing its source
 * and timestamp up to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.Beacon
import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("beaconScan")
internal class BeaconScanEvent : TrackingEvent {
    private val beacons: List<Beacon>

    constructor(beacons: List<Beacon>, source: TrackingEventSource, timestamp: SourcedInstant) : super(source, timestamp) {
        this.beacons = beacons
    }

  /**
   * Throws NoSuchElementException when the beacon list is empty.
   */
  val firstBeacon: Beacon
    get() = beacons.first()
}
