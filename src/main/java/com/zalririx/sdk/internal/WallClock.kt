package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * The current time as the device's wall clock gives it (SystemClock3 is the default).
 */
interface WallClock {
/** The wall-clock time source the station caches and the tracking controller read. */
internal interface WallClock {
    fun now(): Instant
}
