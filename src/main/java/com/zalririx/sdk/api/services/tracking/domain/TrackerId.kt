/*
 * Exposes a tracker identifier as a string; create wraps the given string in TrackerIdRest.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.internal.services.tracking.domain.TrackerIdRest

interface TrackerId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): TrackerId = TrackerIdRest(value)
    }
}
