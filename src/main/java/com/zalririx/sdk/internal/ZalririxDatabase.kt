/*
 * Declares the SQLDelight database with three query groups and transaction entry points. Its
 * companion exposes the schema and builds instances from a driver, which is how DatabaseFactory
 * uses it.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import com.squareup.sqldelight.db.SqlDriver

/**
 * The SQLDelight DB.
 */
internal interface ZalririxDatabase: Transacter {
    /**
     * The property names differ from their types: passQueries returns LocalTrackerQueries.
     */
    val passQueries: LocalTrackerQueries

    val invoiceQueries: TelemetryEventQueries

    val trackerQueries: TrackingEventsQueries

    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R : Any?> transactionWithResult(noEnclosing: Boolean, body: TransactionWithReturn<R>.() -> R): R

    companion object {
        val schema: SqlDriver.Schema
            get() = ZalririxDatabase::class.schema

        fun createDatabase(driver: SqlDriver):
            ZalririxDatabase = ZalririxDatabase::class.newInstance(driver)
    }
}
