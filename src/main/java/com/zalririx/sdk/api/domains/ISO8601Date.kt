/*
 * Wraps a date string that is checked against the yyyy-MM-dd pattern when it is constructed.
 */
package com.zalririx.sdk.api.domains

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class ISO8601Date(val value: String) {
    init {
        // Any parse failure is rethrown as IllegalArgumentException, so construction fails.
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }
    }
}
