package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * Be-out: the automatic check-out the server plans while tracking; its state, the notifications
 * that report it and the listeners of its transitions
 */
interface BeOutService {
    val beOutState: BeOutState

    fun handleNotification(payload: BeOutNotificationPayload)

    fun registerBeOutServiceListener(listener: BeOutServiceListener)

    fun unregisterBeOutServiceListener(listener: BeOutServiceListener)
}

/**
 * The be-out status the server reports for a tracker, by push notification or when polled
 */
interface BeOutNotificationPayload {
    val status: BeOutInOutStatus
    val updatedAt: Instant
    val countdownDuration: Duration
    val trackerId: TrackerId
    val userId: String

    companion object
}
