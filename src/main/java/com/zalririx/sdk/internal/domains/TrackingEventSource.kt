/*
 * Identifies the origin of a tracking event, with each @SerialName giving the JSON string for its
 * constant.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TrackingEventSource {
    @SerialName("app")
    APP,

    @SerialName("user")
    USER,

    @SerialName("jm")
    JM,

    @SerialName("system")
    SYSTEM,

    UNKNOWN
}
