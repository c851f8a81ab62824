/*
 * Time helpers in the system default zone: epoch-millisecond conversions, an exclusive range check
 * and a ticker flow.
 */
package app.config

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun LocalDateTime.toEpochMillis(): Long {
    return this.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

/**
 * False when either bound is null; both ends are exclusive, so a time equal to time1 gives false.
 */
fun LocalDateTime.isBetween(time1: LocalDateTime?, time2: LocalDateTime?): Boolean {
    if (time1 == null || time2 == null) {
        return false
    }
    return this.isAfter(time1) && this.isBefore(time2)
}

fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO) = flow {
    delay(initialDelay)
    // Runs until the collector cancels; each delay starts only after emit returns.
    while (true) {
        emit(Unit)
        delay(period)
    }
}

fun fromEpochMillis(millis: Long): LocalDateTime {
    return Instant.ofEpochMilli(millis)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}
