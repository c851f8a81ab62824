/*
 * Millisecond-epoch instant whose comparison and arithmetic all go through toEpochMilli; add and
 * subtract build results with ofEpochMilli, so they always return InstantRest.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.InstantRest

interface Instant : Comparable<Instant> {
    companion object {
        @JvmStatic
        fun ofEpochMilli(epochMilli: Long): Instant = InstantRest(epochMilli)

        @JvmStatic
        fun now(): Instant = ofEpochMilli(System.currentTimeMillis())
    }

    fun toEpochMilli(): Long

    fun isAfter(other: Instant): Boolean = toEpochMilli() > other.toEpochMilli()

    fun isBefore(other: Instant): Boolean = toEpochMilli() < other.toEpochMilli()

    fun durationTo(other: Instant): Duration = Duration.between(this, other)

    fun add(duration: Duration): Instant = ofEpochMilli(toEpochMilli() + duration.toMillis())

    fun subtract(duration: Duration): Instant = ofEpochMilli(toEpochMilli() - duration.toMillis())

    /**
     * Orders by epoch milliseconds alone, so different implementations holding equal millis
     * compare as 0.
     */
    override fun compareTo(other: Instant): Int = toEpochMilli().compareTo(other.toEpochMilli())
}
