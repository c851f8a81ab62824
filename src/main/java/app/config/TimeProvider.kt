/*
 * Source of the current time, as local date-time or epoch milliseconds.
 */
package app.config

import java.time.LocalDateTime

interface TimeProvider {
    fun getCurrentTime(): LocalDateTime
    fun getCurrentMillis(): Long
}
