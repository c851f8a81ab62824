/*
 * Declares a suspend lookup of a tracker's be-out notification payload by tracker id, plus a
 * holder for a planned be-out time.
 */
package com.zalririx.sdk.internal.services.beout

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload

interface BeOutHttpAdapter {

    suspend fun getBeOutStatus(trackerId: String): BeOutNotificationPayload

    data class BeOutStatus(
        @Keep
        private var beOutPlannedTime: Instant
    )
}
