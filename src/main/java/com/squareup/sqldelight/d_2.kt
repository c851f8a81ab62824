/*
 * Implements a Query that runs its stored SQL through the driver under its identifier, and names
 * itself by file and label.
 */
package com.squareup.sqldelight

import db.Cursor
import db.Driver

internal class d_2<RowType>(
    identifier: Int,
    queries: MutableList<Query<*>>,
    private val driver: Driver,
    private val fileName: String,
    private val label: String,
    private val query: String,
    mapper: (Cursor) -> RowType
) : Query<RowType>(queries, mapper) {
    private val identifier: Int = identifier

    /**
     * Each call asks the driver afresh, passing 0 as the last argument.
     */
    override fun execute(): Cursor = driver.executeQuery(identifier, query, 0)
    /**
     * A file name Queries.sq with label selectAll prints as Queries.sq:selectAll.
     */
    override fun toString() = "$fileName:$label"
}
