/*
 * Runs SQL against the tracking_events table through a SqlDriver to implement TrackingDatabase.
 * Each write method executes its statement, then calls notifyQueries with listener lists reached
 * through database.trackerQueries, so registered Query objects can re-run. Read methods return
 * Query objects that run their SQL only when executed and turn cursor rows through a mapper. The
 * overrides plug in EventFactory or IdWrapper as that mapper.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class TrackingEventsQueries(
  private val database: LocalDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TrackingDatabase {
  /**
   * Queries built by OldestEventsQuery register on this list.
   */
  val oldestEventsListeners: MutableList<Query<*>> = copyOnWriteList()

  val maxPersistenceIdListeners: MutableList<Query<*>> = copyOnWriteList()

  private val changesListeners: MutableList<Query<*>> = copyOnWriteList()

  private val lastInsertRowIdListeners: MutableList<Query<*>> = copyOnWriteList()

  override fun insertRecord(
    trackerId: String,
    event_type: String,
    event_json: String
  ) {
    driver.execute(2095243425, """
        |INSERT INTO tracking_events(trackerId,event_type,event_json)
        |VALUES(?,?,?)
        """.trimMargin(), 3) {
      bindString(1, trackerId)
      bindString(2, event_type)
      bindString(3, event_json)
    }
    notifyQueries(2095243425, {database.trackerQueries.maxPersistenceIdListeners + database.trackerQueries.oldestEventsListeners})
  }

  override fun updateTime(
    currentTime: Long,
    trackerId: String
  ) {
    // Deletes every row of the tracker whose _id is at most currentTime; with currentTime 5, rows
    // 1 to 5 are removed and rows from 6 onward stay.
    driver.execute(-2051427380, """
        |DELETE FROM tracking_events
        |WHERE _id <= ? AND trackerId = ?
        """.trimMargin(), 2) {
      bindLong(1, currentTime)
      bindString(2, trackerId)
    }
    notifyQueries(-2051427380, {database.trackerQueries.maxPersistenceIdListeners + database.trackerQueries.oldestEventsListeners})
  }

  override fun selectByIdAndTime(trackerId: String, currentTime: Long): Query<TrackingEvent2> = selectByIdAndTime(trackerId, currentTime, EventFactory::createEvent)

  /**
   * Reads columns 0 to 3 as _id, trackerId, event_type and event_json; the !! makes a null column
   * throw NullPointerException.
   */
  fun <T : Any> selectByIdAndTime(
    trackerId: String,
    currentTime: Long,
    mapper: (
      _id: Long,
      trackerId: String,
      event_type: String,
      event_json: String
    ) -> T
  ): Query<T> = OldestEventsQuery(trackerId, currentTime) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  override fun selectByKey(trackerId: String): Query<MaxPersistenceId> = selectByKey(trackerId, IdWrapper::wrapId)

  /**
   * max(_id) yields null when the tracker has no rows, so the column is read without !! and the
   * mapper takes a Long?.
   */
  fun <T : Any> selectByKey(trackerId: String, mapper: (`max(_id)`: Long?) -> T): Query<T> =
      MaxPersistenceIdQuery(trackerId) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  override fun deleteByKey(trackerId: String) {
    driver.execute(-1069321790, """
        |DELETE FROM tracking_events
        |WHERE trackerId = ?
        """.trimMargin(), 1) {
      bindString(1, trackerId)
    }
    notifyQueries(-1069321790, {database.trackerQueries.maxPersistenceIdListeners + database.trackerQueries.oldestEventsListeners})
  }

  /**
   * SQLite's changes() reports how many rows the most recent INSERT, UPDATE or DELETE on this
   * connection altered.
   */
  override fun selectPending(): Query<Long> = Query(571125063, changesListeners, driver, "TrackingEvents.sq",
      "changes", "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * SQLite's last_insert_rowid() gives the rowid of the last successful insert on this connection,
   * for example after insertRecord.
   */
  override fun selectAll(): Query<Long> = Query(1037963114, lastInsertRowIdListeners, driver, "TrackingEvents.sq",
      "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * currentTime is bound to LIMIT, so it caps how many rows come back: a value of 3 yields the
   * three rows with the lowest _id for that tracker.
   */
  private inner class OldestEventsQuery<out T : Any>(
    public val trackerId: String,
    public val currentTime: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(oldestEventsListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1416233202, """
    |SELECT * FROM tracking_events
    |WHERE trackerId =?
    |ORDER BY _id ASC
    |LIMIT ?
    """.trimMargin(), 2) {
      bindString(1, trackerId)
      bindLong(2, currentTime)
    }

    override fun toString(): String = "TrackingEvents.sq:getOldestEvents"
  }

  private inner class MaxPersistenceIdQuery<out T : Any>(
    public val trackerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(maxPersistenceIdListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(737974544, """
    |SELECT max(_id) AS max
    |FROM tracking_events
    |WHERE trackerId = ?
    """.trimMargin(), 1) {
      bindString(1, trackerId)
    }

    override fun toString(): String = "TrackingEvents.sq:getMaxPersistenceId"
  }

  /**
   * Default mapper for selectByKey, passed by function reference.
   */
  private object IdWrapper {
    fun wrapId(id: Long?): MaxPersistenceId {
      return MaxPersistenceId(id)
    }
  }

  /**
   * Default mapper for selectByIdAndTime, passed by function reference.
   */
  private object EventFactory {
    fun createEvent(
      id: Long,
      trackerId: String,
      event_type: String,
      event_json: String
    ): TrackingEvent2 {
      return TrackingEvent2(id, trackerId, event_type, event_json)
    }
  }
}
