/*
 * A tracking event serialized as "heartbeat". It adds no fields and passes source and timestamp to
 * TrackingEvent.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("heartbeat")
class HeartbeatEvent : TrackingEvent {

    constructor(source: TrackingEventSource, timestamp: SourcedInstant) : super(source, timestamp)
}
