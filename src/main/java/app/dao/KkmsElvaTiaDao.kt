/*
 * Room DAO over KkmsDiscountCard rows keyed by card_id. Reads come as a live Flow or a one-shot
 * list, both in ascending card_id, or as one card by id. Writes go through insert-then-update
 * upserts or a REPLACE bulk insert.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard
import kotlinx.coroutines.flow.Flow

@Dao
interface KkmsElvaTiaDao {

    @Query("SELECT * FROM KkmsDiscountCard ORDER BY card_id ASC")
    fun getAllFlow(): Flow<List<KkmsDiscountCard>>


    @Query("SELECT * FROM KkmsDiscountCard ORDER BY card_id ASC")
    suspend fun getAllOnce(): List<KkmsDiscountCard>

    @Query("SELECT * FROM KkmsDiscountCard WHERE card_id = :kkmsCardId LIMIT 1")
    suspend fun getById(kkmsCardId: Int): KkmsDiscountCard?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(discountCard: KkmsDiscountCard): Long

    /**
     * With REPLACE, an update that hits a uniqueness conflict deletes the conflicting row instead
     * of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(discountCard: KkmsDiscountCard)

    @Query("DELETE FROM KkmsDiscountCard")
    suspend fun deleteAll()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(cards: List<KkmsDiscountCard>)

    /**
     * Upsert logic via insert->update.
     */
    @Transaction
    suspend fun insertOrUpdate(discountCard: KkmsDiscountCard) {
        val insertId = insert(discountCard)
        if (insertId == -1L) {
            update(discountCard)
        }
    }

    @Transaction
    suspend fun insertOrUpdate(elvaTia: List<KkmsDiscountCard>) {
        // All cards share one transaction, so a failure on any card rolls back the whole list; for
        // example, an already stored card 1 is updated and a new card 2 is inserted.
        elvaTia.forEach { card ->
            val insertId = insert(card)
            if (insertId == -1L) {
                update(card)
            }
        }
    }
}
