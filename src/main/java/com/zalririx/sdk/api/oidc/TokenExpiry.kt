/*
 * Wraps an expiry instant and exposes it as a Date or as readable text.
 */
package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.api.domains.Instant
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class TokenExpiry(val expiry: Instant) {

    fun asDate(): Date = Date(expiry.toEpochMilli())
    /**
     * The text uses the JVM's default time zone.
     */
    fun asDebugString(): String = SimpleDateFormat("EEE, dd MMM yyy HH:mm:ss z", Locale.ENGLISH).format(asDate())
}
