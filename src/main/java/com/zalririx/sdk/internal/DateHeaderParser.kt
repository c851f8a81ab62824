/*
 * Parses an HTTP-style Date header with an English-locale pattern; input not matching the pattern
 * throws ParseException.
 */
package com.zalririx.sdk.internal

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateHeaderParser {

    @JvmStatic
    @Throws(ParseException::class)
    fun parseDateHeader(dateFromHeader: String): Date {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe.
        val formatter = SimpleDateFormat("EEE, dd MMM yyy HH:mm:ss z", Locale.ENGLISH)
        return formatter.parse(dateFromHeader)
    }
}
