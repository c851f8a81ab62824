/*
 * Single-instance WallClock whose now() returns the SDK Instant's current time.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal enum class SystemClock3 : WallClock {
        INSTANCE;

        override fun now(): Instant = Instant.now()

        companion object {
                fun getInstance(): WallClock = INSTANCE
        }
 }
