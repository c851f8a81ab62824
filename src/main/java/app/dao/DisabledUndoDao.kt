/*
 * Declares how to record, check for and remove a DisabledUndo entry, each keyed by an order part
 * id.
 */
package app.dao

import at.talrerix.ts.data.models.pritaLia.DisabledUndo

interface DisabledUndoDao {
    suspend fun insert(disabledUndo: DisabledUndo?)

    suspend fun existsByOrderPartId(orderPartId: String?): Boolean

    suspend fun deleteByOrderPartId(orderPartId: String?)
}
