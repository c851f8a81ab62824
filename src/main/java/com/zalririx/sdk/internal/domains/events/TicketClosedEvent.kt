/*
 * A public tracking event that carries only an app-sourced timestamp and is serialized under the
 * type name "ticketClosed", with no extra payload.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticketClosed")
public class TicketClosedEvent : TrackingEvent {

    constructor(timestamp: SourcedInstant) : super(TrackingEventSource.APP, timestamp)
}
