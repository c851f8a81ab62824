/*
 * Wraps a free-form JSON payload tagged by a subtype as a tracking event, handing source and
 * timestamp to the TrackingEvent base constructor.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The "data" serial name identifies this subclass in polymorphic JSON.
 */
@Serializable
@SerialName("data")
class DataEvent : TrackingEvent {
    val subtype: String
    val data: JsonObject

    constructor(subtype: String, data: JsonObject, source: TrackingEventSource, timestamp: SourcedInstant) : super(source, timestamp) {
        this.subtype = subtype
        this.data = data
    }
}
