/*
 * Value type for one stored tracking event, with equality, hashing and a multi-line debug string
 * over all four fields, private ones included.
 */
package com.zalririx.sdk.internal

class TrackingEvent2(
    val id: Long,
    private val trackerId: String,
    private val event_type: String,
    val event_json: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingEvent2) return false

        if (id != other.id) return false
        if (trackerId != other.trackerId) return false
        if (event_type != other.event_type) return false
        if (event_json != other.event_json) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes with the usual multiplier of 31 over the same fields equals compares, so equal
        // events hash alike.
        var result = id.hashCode()
        result = 31 * result + trackerId.hashCode()
        result = 31 * result + event_type.hashCode()
        result = 31 * result + event_json.hashCode()
        return result
    }

    override fun toString(): String {
        // trimMargin strips each line up to and including its leading bar.
        return """
  |Tracking_events [
  |  _id: $id
  |  trackerId: $trackerId
  |  event_type: $event_type
  |  event_json: $event_json
  |]
  """.trimMargin()
    }
}
