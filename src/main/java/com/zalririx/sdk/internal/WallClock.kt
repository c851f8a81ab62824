package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/** The wall-clock time source the station caches and the tracking controller read. */
internal interface WallClock {
    fun now(): Instant
}
