/*
 * Declares access to PritaLiaEntity rows grouped by order part id. insertWithClear replaces the
 * whole set stored for one part.
 */
package app.dao

import at.talrerix.ts.data.models.pritaLia.PritaLiaEntity
import kotlinx.coroutines.flow.Flow

interface PritaLiaDao {
    fun observeByOrderPartId(orderPartId: String?): Flow<List<PritaLiaEntity>>

    suspend fun getByOrderPartId(orderPartId: String?): List<PritaLiaEntity>

    suspend fun existsForOrderPart(orderPartId: String?): Boolean

    suspend fun insert(pritaLiaEntity: PritaLiaEntity?)

    suspend fun insertAll(pritaLiaEntities: List<PritaLiaEntity>)

    suspend fun deleteByOrderPartId(orderPartId: String?)

    suspend fun insertWithClear(
        orderPartId: String?,
        pritaLiaEntities: List<PritaLiaEntity>
    ) {
        // Deleting first makes the given list the part's complete set. Swapping the two calls
        // would delete any new rows that carry that id.
        deleteByOrderPartId(orderPartId)
        insertAll(pritaLiaEntities)
    }
}
