/*
 * Converts an Instant to and from a UTC timestamp string with millisecond precision. Both
 * directions use one shared SimpleDateFormat, guarded by synchronized because that formatter is
 * not thread-safe.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object InstantSerializer : KSerializer<Instant> {
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        val string = decoder.decodeString()
        return try {
            // Splitting on both separators isolates the fraction. For example, ".123456Z" gives
            // "123456", which is trimmed to "123", and ".5Z" is padded to "500". With no fraction
            // but a trailing Z, the fraction is empty and becomes "000".
            val parts = string.split(".", "Z")
            val base = parts[0]
            val ms = parts[1]
            // Fractional seconds are cut or zero-padded to exactly three digits
            val dateString = base + "." + ms.take(3).padEnd(3, '0') + "Z"
            val date = synchronized(format) { format.parse(dateString) }
            Instant.ofEpochMilli(date!!.time)
        } catch (e: Exception) {
            throw ParseException("Date format not supported: \"$string\"", 0)
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        val date = Date(value.toEpochMilli())
        val string = synchronized(format) { format.format(date) }
        encoder.encodeString(string)
    }
}
