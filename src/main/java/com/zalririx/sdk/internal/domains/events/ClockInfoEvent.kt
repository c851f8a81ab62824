package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "clockInfo" identifies this subtype when serialized polymorphically; JSON keys are "fromCheckin"
 * and "timeZone", not the property names.
 */
@Serializable
@SerialName("clockInfo")
class ClockInfoEvent(
    @SerialName("fromCheckin")
    val isFromCheckin: Boolean,
    @SerialName("timeZone")
    val timeZone: String,
    source: TrackingEventSource,
    timestamp: SourcedInstant
) : TrackingEvent(source, timestamp)
