/*
 * Declares storage access for DiscountCardEntity records, with reads, bulk insert, update and
 * clear. The default insertOrUpdate methods build an upsert from insertIgnoring and update, so an
 * implementation only has to supply those two.
 */
package app.dao

import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import kotlinx.coroutines.flow.Flow

interface ElvaTiaDao {
    fun observeAll(): Flow<List<DiscountCardEntity>>

    suspend fun getAll(): List<DiscountCardEntity>

    suspend fun getByOrderPartId(orderPartId: String?): DiscountCardEntity?

    suspend fun insertAll(elvaTia: List<DiscountCardEntity>)

    suspend fun update(discountCard: DiscountCardEntity?)

    suspend fun insertIgnoring(discountCard: DiscountCardEntity?): Long

    suspend fun deleteAll()

    suspend fun insertOrUpdate(discountCard: DiscountCardEntity?) {
        val rowId = insertIgnoring(discountCard)
        // -1 means the card is already stored, so it gets updated instead.
        if (rowId == -1L) {
            update(discountCard)
        }
    }

    /**
     * Runs the single-card upsert for each entry in list order, so three cards cost three insert
     * attempts plus one update for each card already stored.
     */
    suspend fun insertOrUpdate(cards: MutableList<DiscountCardEntity?>) {
        for (entity in cards) {
            val rowId = insertIgnoring(entity)
            if (rowId == -1L) {
                update(entity)
            }
        }
    }
}
