package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * The current time as the device's wall clock gives it (SystemClock3 is the default).
 */
interface WallClock {
    fun now(): Instant
}
