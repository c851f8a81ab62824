/*
 * Wraps SQLDelight access to the telemetry_events table. It inserts rows, deletes rows up to a
 * timestamp, and builds a query for the oldest 100 rows at or before a timestamp. After each
 * write, notifyQueries is called with the queries list of database.invoiceQueries. The select
 * query registers in this class's own list.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class TelemetryEventQueries(
    private val database: LocalDatabaseImpl,
    private val driver: SqlDriver,
) : TransacterImpl(driver), DatabaseQueries {
    /**
     * Every EventsQuery built here passes this list to its Query constructor.
     */
    private val queries: MutableList<Query<*>> = copyOnWriteList()

    fun getQueries(): MutableList<Query<*>> = queries

    override fun queryById(createdAt: Long): Query<TelemetryEvent2> = eventsCreatedBefore(
        createdAt
    ) { id, type, eventCreatedAt, data_ ->
        TelemetryEvent2(id, type, eventCreatedAt, data_)
    }

    override fun deleteById(createdAt: Long) {
        // Removes every row whose createdAt is at or before the given value. These are the rows
        // the select reads, without its 100-row limit.
        driver.execute(
            identifier = -314451290,
            sql = """
            |DELETE FROM telemetry_events
            |WHERE createdAt <= ?
            """.trimMargin(),
            parameters = 1
        ) {
            bindLong(1, createdAt)
        }
        notifyQueries(-314451290) { database.invoiceQueries.getQueries() }
    }

    /**
     * Reads columns 0 to 3 as id, type, createdAt and data, and passes them to the caller's
     * mapper. The non-null assertions throw if any column comes back null.
     */
    fun <T : Any> eventsCreatedBefore(
        createdAt: Long,
        mapper: (
            id: Long,
            type: String,
            createdAt: Long,
            data: String,
        ) -> T,
    ): Query<T> = EventsQuery(createdAt) { cursor ->
        mapper(
            /* id = */ cursor.getLong(0)!!,
            /* type = */ cursor.getString(1)!!,
            /* createdAt = */ cursor.getLong(2)!!,
            /* data = */ cursor.getString(3)!!
        )
    }

    override fun update(
        type: String,
        createdAt: Long,
        data_: String,
    ) {
        driver.execute(
            identifier = -376942817,
            sql = """
            |INSERT INTO telemetry_events(type, createdAt, data)
            |VALUES (?, ?, ?)
            """.trimMargin(),
            parameters = 3
        ) {
            bindString(1, type)
            bindLong(2, createdAt)
            bindString(3, data_)
        }
        notifyQueries(-376942817) { database.invoiceQueries.getQueries() }
    }

    private inner class EventsQuery<out T : Any>(
        val createdAt: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(getQueries(), mapper) {
        /**
         * Runs the select again on each execute. It returns at most 100 rows at or before
         * createdAt, oldest first.
         */
        override fun execute(): SqlCursor = driver.executeQuery(
            identifier = -1204510899,
            sql = """
            |SELECT * FROM telemetry_events
            |WHERE createdAt <= ?
            |ORDER BY createdAt ASC
            |LIMIT 100
            """.trimMargin(),
            parameters = 1
        ) {
            bindLong(1, createdAt)
        }

        override fun toString(): String = "TelemetryEvents.sq:getEvents"
    }
}
