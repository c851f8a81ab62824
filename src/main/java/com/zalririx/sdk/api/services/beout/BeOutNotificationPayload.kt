/*
 * Turns the string map of a push notification into a be-out status payload, returning null instead
 * of throwing when any field is missing or malformed.
 */
package com.zalririx.sdk.api.services.beout

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl

internal fun BeOutNotificationPayload.Companion.from(notificationData: Map<String, String>): BeOutNotificationPayload? {
    return try {
        // Every absent key, or time field that is not a whole number, reaches return null; for
        // example, updatedAt "abc" gives toLongOrNull null, so the function returns null.
        BeOutHttpAdapterImpl.BeOutStatusRest(
            status = BeOutInOutStatus.valueOf(notificationData["status"] ?: return null),
            updatedAt = Instant.ofEpochMilli(notificationData["updatedAt"]?.toLongOrNull() ?: return null),
            countdownDuration = Duration.ofMillis(notificationData["countdownDuration"]?.toLongOrNull() ?: return null),
            trackerId = TrackerId.create(notificationData["trackerId"] ?: return null),
            userId = notificationData["userId"] ?: return null,
        )
    } catch (e: Exception) {
        // Reached when valueOf meets an unknown status name, or another call throws; the error is
        // logged and null is returned.
        Log.d("BeOutNotification", "Error parsing firebase payload, ${e.message}")
        null
    }
}
