/*
 * Persists telemetry events through the database's invoice queries and reads them back. Writes
 * encode the event's data map as JSON and its time as epoch milliseconds. Reads turn each matching
 * row back into a TelemetryEvent using the same json instance. Every call switches to the IO
 * dispatcher, and reads and deletes look rows up by an instant's epoch milliseconds.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class TelemetrySqliteAdapter(val database: ZalririxDatabase) : TelemetryEventSink {
    /**
     * Runs on the IO dispatcher. Any failure, including a row whose data is null (data!! throws),
     * is logged and rethrown for the whole batch, not just that row.
     */
    override suspend fun recordInstant(instant: Instant): List<TelemetryEvent> = withContext(Dispatchers.IO) {
        try {
            database.invoiceQueries.queryById(instant.toEpochMilli()).executeAsList().map { invoice ->

                val type: String = invoice.type
                // Timestamps are kept as epoch milliseconds, so a round trip keeps millisecond
                // precision.
                val createdAt: Instant = Instant.ofEpochMilli(invoice.createdAt)
                // A null data column stays null here instead of reaching the decoder.
                val data: Map<String, String>? = invoice.data_?.let {
                    json.decodeFromString<Map<String, String>?>(it)
                }
                TelemetryEvent(
                    type = type,
                    createdAt = createdAt,
                    data = data!!
                )
            }
        } catch (e: Exception) {
            Log.e(tag, "getEvents", e)
            throw e
        }
    }

    /**
     * Failures are logged and rethrown, so callers can tell whether the row was deleted.
     */
    override suspend fun recordInstantAt(instant: Instant) {
        withContext(Dispatchers.IO) {
            try {
                database.invoiceQueries.deleteById(instant.toEpochMilli())
            } catch (e: Exception) {
                Log.e(tag, "deleteEvents", e)
                throw e
            }
        }
    }

    override suspend fun recordEvent(event: TelemetryEvent) {
        withContext(Dispatchers.IO) {
            try {
                database.invoiceQueries.update(
                    type = event.type,
                    createdAt = event.createdAt.toEpochMilli(),
                    data_ = json.encodeToString(event.data),
                )
            } catch (e: Exception) {
                // Unlike the read and the delete, a failed write is only logged, so the caller
                // returns normally.
                Log.e(tag, "insert", e)
            }
        }
    }

    companion object {
        private const val tag = "TelemetrySqliteAdapter"
    }
}
