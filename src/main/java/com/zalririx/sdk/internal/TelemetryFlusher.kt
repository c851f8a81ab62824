package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlin.coroutines.cancellation.CancellationException
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

class TelemetryFlusher(
    private val telemetrySqliteAdapter: TelemetryEventSink,
    private val telemetryHttpAdapter: TelemetryUploadApi
) {
    private val logTag = "TelemetryFlusher"

    /**
     * Flush stored telemetry events to the telemetry endpoint in batches.
     * Events up to an instant derived from [timestamp] are deleted first; every batch that was sent
     * successfully (or rejected with a 400 response) is deleted afterwards.
     *
     * @return an Either with Unit on success and the error information in case of problems.
     */
    suspend fun flush(timestamp: Instant): Either<ErrorResponseImpl, Unit> {
        return try {
            // Per the KDoc, events up to one week before timestamp are deleted before any batch is
            // read, so they are not uploaded.
            val weekAgo = timestamp.minusOneWeek()
            telemetrySqliteAdapter.recordInstantAt(weekAgo)

            // The loop repeats only while a batch holds exactly 100 events. For example, 250
            // stored events give batches of 100, 100 and 50. With 200 events, the third read is
            // empty and returns success.
            do {
                val eventsEntities = telemetrySqliteAdapter.recordInstant(timestamp)
                if (eventsEntities.isEmpty()) {
                    return Unit.right()
                }
                Log.d(logTag, "Sending ${eventsEntities.size} events")
                var result = telemetryHttpAdapter.upload(eventsEntities)

                // a 400 response is mapped to success so the batch gets deleted
                if (result is Either.Left && result.value.status == 400) {
                    Log.d(logTag, "400 error, mapping to success so events will be deleted")
                    result = Unit.right()
                }

                if (result is Either.Right) {
                    // Deletion runs up to the createdAt of the batch's last element, so this
                    // relies on the batch being ordered by createdAt.
                    val lastEvent = eventsEntities.last()
                    Log.d(logTag, "Deleting ${eventsEntities.size} events up to ${lastEvent.createdAt}")
                    telemetrySqliteAdapter.recordInstantAt(lastEvent.createdAt)
                }

                // Any failure other than 400 stops the loop and keeps the unsent batch for a later
                // flush.
                if (result is Either.Left) return result

                // Continue flushing if we filled the limit as it's possible
                // that we have more batches to flush
            } while (eventsEntities.size == 100)
            Unit.right()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception from the store or the upload becomes a Left instead of propagating.
            ErrorResponseImpl(e).left()
        }
    }
}
