package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import q8.x_2

/**
 * Serialized under the name "data", which marks this kind among tracking events; subtype is any
 * string.
 */
@Serializable
@SerialName("data")
class DataEvent(
    val subtype: String,
    val data: x_2,
    source: TrackingEventSource,
    timestamp: SourcedInstant
) : TrackingEvent(source, timestamp)
