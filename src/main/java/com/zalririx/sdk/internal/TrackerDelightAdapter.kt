/*
 * Stores tracker data as JSON rows through the pass queries. Reads decode each latest row into a
 * TrackerData, and writes encode a DTO built from one. Removal deletes by the tracker's id value
 * and logs the result of a follow-up query.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class TrackerDelightAdapter(private val database: ZalririxDatabase) : TrackerDataStore {

    override fun getTrackerIds(): Set<TrackerData> {

        // A row with no JSON, or one that fails to decode, is logged and dropped, so one bad row
        // does not fail the whole read.
        val list = database.passQueries.selectLatest().executeAsList().mapNotNull { pass ->
            try {
                val decodedPass: TrackerDataDTO? = pass.tracker_json?.let {
                    json.decodeFromString<TrackerDataDTO?>(it)
                }
                decodedPass?.toTrackerData()
            } catch (e: Exception) {
                Log.e(tag, "Error retrieving trackerData from database", e)
                null
            }
        }

        // Converting to a set collapses trackers that compare equal.
        return list.toSet()
    }

    override fun remove(trackerData: TrackerData) {
        database.passQueries.deleteById(trackerData.id.value())
        // executeAsOne expects exactly one result from selectPending; that value is only logged.
        val pending = database.passQueries.selectPending().executeAsOne()

        Log.d(tag, "deleteTracker() deleted $pending trackers")

    }

    override fun count(tracker: TrackerData): Long {
        val passQueries = database.passQueries
        val trackerDto: TrackerDataDTO = TrackerDataDTO.fromTrackerData(tracker)

        passQueries.insertPair(tracker.id.value(), json.encodeToString(trackerDto))
        // The method returns the single Long that selectAll yields after the insert, not a result
        // from the insert itself.
        val pering = database.passQueries.selectAll().executeAsOne()
        Log.d(tag, "insert rowId: $pering")
        return pering
    }

    companion object {
        private const val tag = "TrackerDelightAdapter"
    }
}
