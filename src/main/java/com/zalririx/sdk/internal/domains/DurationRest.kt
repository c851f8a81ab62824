/*
 * Treats a raw Long as a millisecond Duration.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Duration

data class DurationRest(val value: Long) : Duration {
    /**
     * Compares against any Duration through its toMillis value.
     */
    override fun compareTo(other: Duration): Int = value.compareTo(other.toMillis())

    override fun toMillis(): Long = value
}
