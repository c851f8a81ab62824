package com.zalririx.sdk.internal

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Both extensions tie ZalririxDatabase to LocalDatabaseImpl's schema and constructor.
 */
internal val KClass<ZalririxDatabase>.schema: SqlDriver.Schema
    get() = LocalDatabaseImpl.DatabaseSchema

internal fun KClass<ZalririxDatabase>.newInstance(driver: SqlDriver): ZalririxDatabase {
    return LocalDatabaseImpl(driver)
}
