/*
 * Room DAO for saved favorite cards: getAll streams them newest journey first, and every insert,
 * update or delete re-emits that list. insertOrUpdate and clearAllAndInsert build an upsert and a
 * full replace out of the basic calls.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteInfoCardDao {
    /**
     * Newest journey_date first; Room re-emits the list after every write to FavoriteInfoCard.
     */
    @Query("SELECT * FROM FavoriteInfoCard ORDER BY journey_date DESC")
    fun getAll(): Flow<List<FavoriteInfoCard>>


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(t: FavoriteInfoCard): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(ts: List<FavoriteInfoCard>): List<Long>



    @Update
    suspend fun update(t: FavoriteInfoCard)

    /**
     * Upsert: the IGNORE insert returns -1 when the key already exists, and only then is the
     * stored row overwritten by primary key.
     */
    suspend fun insertOrUpdate(t: FavoriteInfoCard) {
        val id = insert(t)
        if (id == -1L) {
            update(t)
        }
    }




    @Query("DELETE FROM FavoriteInfoCard WHERE id=:id")
    suspend fun deleteById(id: String)


    @Query("DELETE FROM FavoriteInfoCard")
    suspend fun deleteAll(): Int




    @Transaction
    suspend fun clearAllAndInsert(favoriteInfoCards: List<FavoriteInfoCard>) {
        // An empty list returns here, so the stored favorites are kept rather than wiped.
        if (favoriteInfoCards.isEmpty()) return
        deleteAll()
        insertAll(favoriteInfoCards)
    }
}
