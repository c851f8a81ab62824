/*
 * A tracking event that records a time zone string and whether it came from check-in. Source and
 * timestamp go to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("clockInfo")
class ClockInfoEvent : TrackingEvent {
    /**
     * The JSON key is "fromCheckin", not the Kotlin property name.
     */
    @SerialName("fromCheckin")
    val isFromCheckin: Boolean
    @SerialName("timeZone")
    val timeZone: String

    constructor(isFromCheckin: Boolean, timeZone: String, source: TrackingEventSource, timestamp: SourcedInstant) : super(source, timestamp) {
        this.isFromCheckin = isFromCheckin
        this.timeZone = timeZone
    }
}
