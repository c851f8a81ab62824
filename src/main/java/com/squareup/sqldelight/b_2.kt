/*
 * Exposes a static factory that passes its identifier, query list, driver, file name, label, SQL
 * text and row mapper straight into a new d_2 query.
 */
package com.squareup.sqldelight

import db.Cursor
import db.Driver

object b_2 {
    @JvmStatic
    fun <RowType> a(
        identifier: Int,
        queries: MutableList<Query<*>>,
        driver: Driver,
        fileName: String,
        label: String,
        query: String,
        mapper: (Cursor) -> RowType
    ): Query<RowType> {
        return d_2(
            identifier,
            queries,
            driver,
            fileName,
            label,
            query,
            mapper
        )
    }
}
