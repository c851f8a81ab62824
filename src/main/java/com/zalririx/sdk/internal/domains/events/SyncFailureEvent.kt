/*
 * A tracking event with no fields beyond its app-sourced timestamp, serialized under the type name
 * "syncFailure" and visible only inside the module.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("syncFailure")
internal class SyncFailureEvent : TrackingEvent {

    constructor(timestamp: SourcedInstant) : super(TrackingEventSource.APP, timestamp)
}
