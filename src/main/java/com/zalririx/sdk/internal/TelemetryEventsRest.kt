/*
 * Serializable wrapper that writes its event list under the key "events" with a fixed serial name.
 * Equality follows List equality, so element order matters.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zalririx.sdk.internal.adapters.https.adapters.TelemetryEventsRest")
class TelemetryEventsRest(
    @SerialName("events") private val events: List<TelemetryEventRest>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemetryEventsRest) return false
        return events == other.events
    }

    override fun hashCode(): Int = events.hashCode()

    override fun toString(): String = "TelemetryEventsRest(events=$events)"
}
