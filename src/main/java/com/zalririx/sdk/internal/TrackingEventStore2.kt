/*
 * Stores tracking events per tracker as JSON rows through the database's trackerQueries and reads
 * them back as batches. Saving returns a value from the database, or -1 when the event is skipped
 * or an error occurs. Loading drops rows that fail to decode and gives each event its row id.
 * markSent passes an id bound to updateTime, and clearEvents deletes rows by tracker key.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.builtins.nullable

internal class TrackingEventStore2(private val database: ZalririxDatabase) : TrackingEventStore {
    private val logTag = "EventsDelightAdapter"

    override fun saveEvent2(trackerId: TrackerId, trackingEvent: TrackingEvent) : Long {
        Log.d(
            logTag, "saveEvent() trackerId=" + trackerId.value() + " type=" + trackingEvent.javaClass.simpleName +
                    " eventHashCode=" + trackingEvent.hashCode()
        )
        // An epoch value of 0 marks an unset timestamp, so such events are not stored and the
        // caller gets -1.
        if (trackingEvent.timestamp.toEpochMilli() == 0L) {
            Log.d(logTag, "Skipping an event with unspecified timestamp")
            return -1
        }

        // Stays -1 if encoding, the insert or the follow-up query throws, because the error is
        // only logged.
        var maxPersistenceId: Long = -1

        try {
            // Holds the JSON text of the event, which is stored together with the tracker id and
            // the event's class name.
            val serializerBase64 =
                json.encodeToString(TrackingEvent.serializer(), trackingEvent)
            database.trackerQueries.insertRecord(
                trackerId.value(),
                trackingEvent.javaClass.name,
                serializerBase64
            )
            maxPersistenceId = database.trackerQueries.selectAll().executeAsOne()

        } catch (e: Exception) {
            Log.e(logTag, "Failed to save event {}", e)
        }

        return maxPersistenceId
    }

    override fun loadEventsBatch(trackerId: TrackerId, maxNbOfEventsToRetrieve: Int): SortedEventsBatch {
        val records = database.trackerQueries.selectByIdAndTime(trackerId.value(), maxNbOfEventsToRetrieve.toLong())
            .executeAsList()

        val events = mutableListOf<TrackingEvent>()

        records.forEach { record ->

            var trackingEvent: TrackingEvent? = null

            try {
                // Rows with a null JSON column or a failed decode are skipped, so a batch can hold
                // fewer events than rows returned.
                trackingEvent = record.event_json?.let {
                    val event = json.decodeFromString(
                        TrackingEvent.serializer().nullable,
                        it
                    )
                    // Copies the row id onto the decoded event as its persistenceId.
                    event?.persistenceId = record.id
                    event
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (trackingEvent != null) {
                events.add(trackingEvent)
            }

        }
        return SortedEventsBatch(events)
    }

    override fun clearEvents(trackerId: TrackerId) {
        database.trackerQueries.deleteByKey(trackerId.value() )

        // The logged count comes from selectPending after the delete, not from the delete itself.
        val count = database.trackerQueries.selectPending().executeAsOne()

        Log.d(logTag, "deleteAllEventsForTracker() deleted $count event(s)")
    }

    override fun markSent(trackerId: TrackerId, maxPersistenceIdOfTheEventsToDelete: Long) {
        database.trackerQueries.updateTime(maxPersistenceIdOfTheEventsToDelete,trackerId.value())
        val count = database.trackerQueries.selectPending().executeAsOne()
        Log.d(
            logTag,
            "deleteUpToForTracker() deleted $count events up to persistenceId=$maxPersistenceIdOfTheEventsToDelete for tracker=${trackerId.value()}"
        )
    }

    /**
     * Returns the tracker's maxId column, not a row count. The result is -1 when that value is
     * null or the query throws, for example when executeAsOne finds no row.
     */
    override fun countEvents(trackerId: TrackerId):Long {
        var lastPersistenceId: Long? = null

        try {
            lastPersistenceId =
                database.trackerQueries.selectByKey(trackerId.value()).executeAsOne().maxId

        } catch (e: Exception) {
            // no stored event: handled below as a missing id
        }

        return if (lastPersistenceId == null) {
            Log.i(logTag, "getMaxPersistenceId() didn't find any event")
            -1
        } else {
            lastPersistenceId
        }


    }
}
