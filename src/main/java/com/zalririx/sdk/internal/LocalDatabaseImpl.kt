/*
 * Builds a SQLDelight database on one SqlDriver, with three query objects and the schema that
 * creates and upgrades its three tables. The constructor creates each query object from this
 * transacter and the same driver, and the interface properties hand those objects out.
 * DatabaseSchema.create builds every table for a fresh install at version 6. migrate adds the
 * telemetry and tracking tables to databases that started at an older version.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl so that transactions opened on this object run over the same driver the
 * query objects use.
 */
internal class LocalDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), ZalririxDatabase {

    private val localTrackerQueries: LocalTrackerQueries
    private val telemetryQueries: TelemetryEventQueries
    private val trackingEventQueries: TrackingEventsQueries

    /**
     * Each query object gets this instance as its transacter and the shared driver, so a
     * transaction started here covers queries run through any of them.
     */
    init {
        localTrackerQueries = LocalTrackerQueries(this, driver)
        telemetryQueries = TelemetryEventQueries(this, driver)
        trackingEventQueries = TrackingEventsQueries(this, driver)
    }

    /**
     * The property name differs from the table it serves: it returns the queries for
     * local_tracker.
     */
    override val passQueries: LocalTrackerQueries
        get() = localTrackerQueries

    override val invoiceQueries: TelemetryEventQueries
        get() = telemetryQueries

    override val trackerQueries: TrackingEventsQueries
        get() = trackingEventQueries

    object DatabaseSchema : SqlDriver.Schema {
        /**
         * A database created at this version never runs migrate; an older one runs each migrate
         * block whose version range includes its old version.
         */
        override val version: Int = 6

        override fun create(driver: SqlDriver) {
            // ON CONFLICT REPLACE on tracker_id means storing a tracker whose id already exists
            // deletes the old row and inserts the new one, so the table keeps at most one row per
            // tracker id.
            driver.execute(
                null,
                "CREATE TABLE IF NOT EXISTS local_tracker (\n_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\ntracker_id TEXT NOT NULL, \ntracker_json TEXT NOT NULL, \nUNIQUE(tracker_id) ON CONFLICT REPLACE \n)",
                0
            )
            // Same definition as the telemetry block in migrate, so fresh and upgraded databases
            // end up with identical tables.
            driver.execute(
                null,
                """CREATE TABLE IF NOT EXISTS telemetry_events (
                    |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    |type TEXT NOT NULL,
                    |createdAt INTEGER NOT NULL,
                    |data TEXT NOT NULL,
                    |UNIQUE(_id) ON CONFLICT REPLACE
                    |)""".trimMargin(), 0
            )
            // Same definition as the tracking block in migrate, so both paths produce the same
            // table.
            driver.execute(
                null,
                """CREATE TABLE IF NOT EXISTS tracking_events (
                    |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    |trackerId TEXT NOT NULL,
                    |event_type TEXT NOT NULL,
                    |event_json TEXT NOT NULL,
                    |UNIQUE(_id) ON CONFLICT REPLACE
                    |)""".trimMargin(), 0
            )
        }

        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
            // Each block is guarded by its own version range, so an upgrade from 3 to 6 runs both.
            // IF NOT EXISTS makes each block a no-op when its table already exists.
            if (oldVersion <= 4 && newVersion > 4) {
                // Applies to databases at version 4 or below, for example 4 to 6; a database
                // already at 5 skips this block.
                driver.execute(
                    null,
                    """CREATE TABLE IF NOT EXISTS telemetry_events (
                    |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    |type TEXT NOT NULL,
                    |createdAt INTEGER NOT NULL,
                    |data TEXT NOT NULL,
                    |UNIQUE(_id) ON CONFLICT REPLACE
                    |)""".trimMargin(), 0
                )
            }

            // An upgrade from 5 to 6 runs only this block, because the condition above is false
            // for an old version of 5.
            if (oldVersion <= 5 && newVersion > 5) {
                driver.execute(
                    null,
                    """CREATE TABLE IF NOT EXISTS tracking_events (
                    |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    |trackerId TEXT NOT NULL,
                    |event_type TEXT NOT NULL,
                    |event_json TEXT NOT NULL,
                    |UNIQUE(_id) ON CONFLICT REPLACE
                    |)""".trimMargin(), 0
                )
            }
        }
    }
}
