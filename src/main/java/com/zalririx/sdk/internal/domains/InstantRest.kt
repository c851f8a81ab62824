package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

/**
 * An instant that has a number of millis describing it
 */
@Serializable(with = InstantSerializer2::class)
data class InstantRest(val value: Long) : Instant {

    /**
     * Milliseconds since the epoch. Epoch is the 0 of
     * time of an operative system (machine/cloud) or device
     *
     * @return a long
     */
    override fun toEpochMilli(): Long {
        // Returned unchanged; the encoded form comes from InstantSerializer2, not default Long
        // encoding.
        return value
    }
}
