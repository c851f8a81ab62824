/*
 * Room DAO for search history entries. insertOrUpdate adds or overwrites an entry and keeps only
 * the 10 latest by updateTimeMillis. observeRecent streams entries by creation time, and
 * swapAllDirections flips the direction flag in bulk.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import at.talrerix.ts.data.local.entities.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
    @Query("DELETE FROM SearchHistoryEntry")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(searchHistoryEntity: SearchHistoryEntity): Long

    /**
     * Despite the name, keeps the 10 rows with the latest updateTimeMillis and deletes only the rest;
     * same statement as trimToLimit.
     */
    @Query("DELETE FROM SearchHistoryEntry WHERE id NOT IN (" +
            "SELECT id FROM SearchHistoryEntry ORDER BY updateTimeMillis DESC LIMIT 10)")
    suspend fun clearAll()

    @Query("DELETE FROM SearchHistoryEntry WHERE id=:id")
    suspend fun deleteById(id: String)

    /**
     * Only TIMETABLE and RESERVATION_ONLY rows flip, 0 to 1 and 1 to 0; other types and any other
     * flag value stay unchanged.
     */
    @Query("UPDATE SearchHistoryEntry SET swapDirections = CASE WHEN type IN ('TIMETABLE', 'RESERVATION_ONLY') THEN CASE swapDirections WHEN 0 THEN 1 WHEN 1 THEN 0 ELSE swapDirections END ELSE swapDirections END")
    suspend fun swapAllDirections()

    /**
     * Orders by created_at, while trimming keeps rows by updateTimeMillis.
     */
    @Query("SELECT * FROM SearchHistoryEntry ORDER BY created_at DESC LIMIT :limit")
    fun observeRecent(limit: Int): Flow<List<SearchHistoryEntity>>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(searchHistoryEntity: SearchHistoryEntity): Int

    @Transaction
    suspend fun insertOrUpdate(searchHistoryEntity: SearchHistoryEntity) {
        // Insert returns -1 when the id exists; that row is updated in place with no trim, since
        // the row count is unchanged.
        val insertId = insert(searchHistoryEntity)
        if (insertId == -1L) {
            update(searchHistoryEntity)
        }
        else{
            // With 11 rows after an insert, the row with the lowest updateTimeMillis is deleted,
            // which can be the one just added.
            trimToLimit()
        }
    }
    @Query("DELETE FROM SearchHistoryEntry WHERE id NOT IN (SELECT id FROM SearchHistoryEntry ORDER BY updateTimeMillis DESC LIMIT 10)")
    suspend fun trimToLimit()
}
