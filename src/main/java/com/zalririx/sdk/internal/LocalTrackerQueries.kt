/*
 * Runs the local_tracker SQL through a SqlDriver and wraps each read as a SQLDelight Query. Writes
 * notify the listener list at database.passQueries.trackerQueries, so live queries registered
 * there run again. selectLatest builds on selectAllTrackersMapped. selectAll and selectPending
 * read SQLite's per-connection last_insert_rowid() and changes() values after a write.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class LocalTrackerQueries(
    private val database: LocalDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), SessionDatabase {
    private val lastInsertRowIdQueries: MutableList<Query<*>> = copyOnWriteList()

    val trackerQueries: MutableList<Query<*>> = copyOnWriteList()

    private val changesQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Returns the row id of the most recent insert on this connection, so it must be called after
     * insertPair on the same connection to give that row's id.
     */
    override fun selectAll(): Query<Long> = Query(
      -438362579, lastInsertRowIdQueries, driver, "LocalTracker.sq", "lastInsertRowId",
      "SELECT last_insert_rowid()"
    ) { cursor ->
      cursor.getLong(0)!!
    }

    /**
     * Columns are read by index, so the table's column order must be serial id, then id, then
     * json; a null in any column throws at the !!.
     */
    public fun <T : Any> selectAllTrackersMapped(
      mapper: (tracker_serial_id: Long, tracker_id: String, tracker_json: String) -> T
    ): Query<T> = Query(
      -1909315169, trackerQueries, driver, "LocalTracker.sq", "getAllTrackers",
      "SELECT * FROM local_tracker"
    ) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!
      )
    }

    override fun deleteById(tracker_id: String) {
      driver.execute(-1775337964, """DELETE FROM local_tracker WHERE tracker_id = ?""", 1) {
        bindString(1, tracker_id)
      }
      notifyQueries(-1775337964) { database.passQueries.trackerQueries }
    }

    override fun insertPair(tracker_id: String, tracker_json: String) {
      driver.execute(-484522046, """
          |INSERT INTO local_tracker(tracker_id,tracker_json)
          |VALUES (?,?)
          """.trimMargin(), 2) {
        bindString(1, tracker_id)
        bindString(2, tracker_json)
      }
      notifyQueries(-484522046) { database.passQueries.trackerQueries }
    }

    override fun selectLatest(): Query<LocalTracker> = selectAllTrackersMapped { tracker_serial_id, tracker_id, tracker_json ->
      LocalTracker(
        tracker_serial_id,
        tracker_id,
        tracker_json
      )
    }

    /**
     * Counts the rows changed by the most recent statement: for example 1 after deleteById removes
     * one matching row, and 0 if no row matched.
     */
    override fun selectPending(): Query<Long> = Query(
      -553898230, changesQueries, driver, "LocalTracker.sq", "changes", "SELECT changes()"
    ) { cursor ->
      cursor.getLong(0)!!
    }
  }
