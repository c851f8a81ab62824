/*
 * Serializable "checkout" event that records the reason for a checkout and whether a warning
 * triggered it. The caller chooses the event source.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("checkout")
class CheckoutEvent : TrackingEvent {
    /**
     * If this checkout was triggered from a warning
     * it has the value [true]
     */
    val fromWarning: Boolean

    val reason: CheckoutReason

    constructor(
        fromWarning: Boolean,
        reason: CheckoutReason,
        eventSource: TrackingEventSource,
        timestamp: SourcedInstant
    ) : super(eventSource, timestamp) {
        this.fromWarning = fromWarning
        this.reason = reason
    }
}
