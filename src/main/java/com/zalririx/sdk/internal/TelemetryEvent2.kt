/*
 * Value holder for a stored telemetry event. Equality and hash cover id, type, createdAt and
 * data_, with the hash folding them with 31 in that order. toString prints one field per line.
 */
package com.zalririx.sdk.internal

internal class TelemetryEvent2(
    val id: Long,
    val type: String,
    val createdAt: Long,
    val data_: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemetryEvent2) return false

        if (this.id != other.id) return false
        if (this.type != other.type) return false
        if (this.createdAt != other.createdAt) return false
        if (this.data_ != other.data_) return false

        return true
    }

    override fun hashCode(): Int {
        return ((id.hashCode() * 31 + type.hashCode()) * 31 + createdAt.hashCode()) * 31 +
                data_.hashCode()
    }

    /**
     * trimMargin removes the first and last blank lines and everything up to each |.
     */
    override fun toString(): String {
        return """
  |Telemetry_events [
  |  _id: $id
  |  type: $type
  |  createdAt: $createdAt
  |  data_: $data_
  |]
  """.trimMargin()
    }
}
