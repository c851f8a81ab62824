/*
 * Lists why a checkout ended. Each constant is serialized as its @SerialName string, not its
 * Kotlin name.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CheckoutReason {
    /**
     * The wire values are these camel-case strings.
     */
    @SerialName("backendAutoClose")
    BACKEND_AUTO_CLOSE,

    @SerialName("backendZombieClose")
    BACKEND_ZOMBIE_CLOSE,

    @SerialName("beOut")
    BE_OUT,

    @SerialName("trackingIdle")
    TRACKING_IDLE,

    @SerialName("userAction")
    USER_ACTION,

    @SerialName("closedElsewhere")
    CLOSED_ELSEWHERE
}
