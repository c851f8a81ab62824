/*
 * Tracking event recorded from the app, serialized under the polymorphic name ticketOpened.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticketOpened")
internal class TicketOpenedEvent : TrackingEvent {

    /**
     * The source is fixed to APP, and the clock source comes from the instant.
     */
    constructor(timestamp: SourcedInstant) : super(TrackingEventSource.APP, timestamp)
}
