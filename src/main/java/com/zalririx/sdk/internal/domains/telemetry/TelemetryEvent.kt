/*
 * Telemetry event made of a type string, a creation instant and a map of nullable string values.
 * The secondary constructor takes a Type enum value and stores its serial name, so the stored type
 * uses the names declared on the enum.
 */
package com.zalririx.sdk.internal.domains.telemetry

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal data class TelemetryEvent (
    val type: String,
    val createdAt: Instant,
    val data: Map<String, String?>
) {
    companion object {
        const val ATTEMPT = "attempt"
        const val MESSAGE = "message"
        const val REASON = "reason"
        const val RESULT = "result"
        const val ERROR = "error"
        const val INIT_TIME = "initTime"
        const val PROCESS_TIME = "processTime"
    }

    // Stores the type by its serial name, without the surrounding JSON quotes
    constructor(
        type: Type,
        createdAt: Instant,
        data: Map<String, String?>
    ) : this(Json.encodeToString(Type.serializer(), type).trim('"'), createdAt, data)

    @Serializable
    enum class Type {
        @SerialName("bootstrapCheck")
        BootstrapCheck,
        @SerialName("checkInBegin")
        CheckInBegin,
        @SerialName("checkInRetry")
        CheckInRetry,
        @SerialName("checkInFailed")
        CheckInFailed,
        @SerialName("checkInSuccess")
        CheckInSuccess,
        @SerialName("checkOutBegin")
        CheckOutBegin,
        @SerialName("checkOutEnd")
        CheckOutEnd,
        @SerialName("trackerResume")
        TrackerResume,
        @SerialName("serviceStarted")
        ServiceStart,
        @SerialName("android:positionMonitorFailure")
        PositionMonitorFailure
    }
}
