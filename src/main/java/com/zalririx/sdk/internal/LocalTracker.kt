/*
 * Holds one stored tracker row, and toString prints all three fields, including the private ones,
 * each on its own line.
 */
package com.zalririx.sdk.internal

data class LocalTracker(
    private val _id: Long,
    private val tracker_id: String,
    val tracker_json: String
) {
    override fun toString(): String = """
        |Local_tracker [
        |  _id: $_id
        |  tracker_id: $tracker_id
        |  tracker_json: $tracker_json
        |]
        """.trimMargin()
}
