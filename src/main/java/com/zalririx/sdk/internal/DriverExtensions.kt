package com.zalririx.sdk.internal

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Both extensions tie LocalDatabase to LocalDatabaseImpl's schema and constructor.
 */
internal fun KClass<LocalDatabase>.defaultDriverKey(): SqlDriver.Schema {
    return LocalDatabaseImpl.Schema
}

internal fun KClass<LocalDatabase>.createDriverAdapter(driver: SqlDriver): LocalDatabase {
    return LocalDatabaseImpl(driver)
}
