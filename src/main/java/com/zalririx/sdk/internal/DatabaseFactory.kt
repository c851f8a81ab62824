/*
 * Builds the SQLDelight driver and database. Callers create the driver with createSqlDriver and
 * pass it to createDatabase, and the on-device file is always named ZalririxDB.db. Both methods
 * are open so subclasses can replace them.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

internal open class DatabaseFactory {

    open fun createSqlDriver(
        context: Context
    ): SqlDriver = AndroidSqliteDriver(
        schema = ZalririxDatabase.Companion.schema,
        context = context,
        name = "ZalririxDB.db"
    )

    open fun createDatabase(
        driver: SqlDriver
    ): ZalririxDatabase {
        return ZalririxDatabase.Companion.createDatabase(driver)
    }
}
