/*
 * Room DAO for ticket info cards: flows and pages read them newest date_modified first, and
 * lookups go by id. Writes use IGNORE inserts, REPLACE updates, or the transactional
 * insertOrUpdate upsert built from both.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import at.talrerix.ts.data.local.entities.TicketInfoCardEntity
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

@Dao
interface TicketInfoCardDao {
    /**
     * Returns the readSize most recently modified cards; is_past_journey is not filtered here.
     */
    @Query("SELECT * FROM TicketInfoCard ORDER BY date_modified DESC LIMIT :readSize")
    fun observePast(readSize: Int): Flow<List<TicketInfoCardEntity>>

    /**
     * start is a row offset, not a page index: start=20 with size=10 yields the 21st to 30th rows.
     */
    @Query("SELECT * FROM TicketInfoCard ORDER BY date_modified DESC LIMIT :size OFFSET :start")
    suspend fun getPage(start: Int, size: Int): List<TicketInfoCardEntity>

    @Query("SELECT COUNT(*) FROM TicketInfoCard WHERE is_past_journey = :isPastJourney")
    suspend fun countByPastJourney(isPastJourney: Boolean): Int

    /**
     * The bound is inclusive: a card starting exactly at date is returned.
     */
    @Query("SELECT * FROM TicketInfoCard WHERE itinerary_start_date >= :date")
    suspend fun getFromDate(date: LocalDateTime): List<TicketInfoCardEntity>

    @Query("SELECT * FROM TicketInfoCard WHERE id=:id")
    suspend fun findById(id: String): TicketInfoCardEntity?

    @Query("SELECT EXISTS(SELECT 1 FROM TicketInfoCard WHERE id=:id)")
    suspend fun existsById(id: String): Boolean

    @Query("SELECT * FROM TicketInfoCard WHERE id=:id LIMIT 1")
    suspend fun getById(id: String): TicketInfoCardEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(ticketInfoCardEntity: TicketInfoCardEntity): Long

    /**
     * Cards whose id already exists are skipped, not updated.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(ticketInfoCardEntity: List<TicketInfoCardEntity>)

    @Query("SELECT * FROM TicketInfoCard WHERE id=:id LIMIT 1")
    fun observeById(id: String): Flow<TicketInfoCardEntity?>

    @Query("SELECT * FROM TicketInfoCard ORDER BY date_modified DESC LIMIT :readSize")
    fun observeAll(readSize: Int): Flow<List<TicketInfoCardEntity>>

    /**
     * Room expands the list into one bind parameter per id; ids with no stored row are simply
     * absent from the result.
     */
    @Query("SELECT * FROM TicketInfoCard WHERE id IN (:ids)")
    suspend fun getByIds(ids: List<String>): List<TicketInfoCardEntity>

    @Query("DELETE FROM TicketInfoCard WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM TicketInfoCard ORDER BY date_modified DESC LIMIT :size OFFSET :start")
    suspend fun getPastPage(start: Int, size: Int): List<TicketInfoCardEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(ticketInfoCardEntity: TicketInfoCardEntity)

    /**
     * Rows are matched by primary key; an entity with no stored row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(ticketInfoCardEntities: List<TicketInfoCardEntity>)

    @Query("DELETE FROM TicketInfoCard")
    suspend fun deleteAll()

    @Transaction
    suspend fun insertOrUpdate(ticketInfoCardEntity: TicketInfoCardEntity) {
        // -1 means the id already exists, so the stored card is overwritten; both steps run in one
        // transaction.
        val insertId = insert(ticketInfoCardEntity)
        if (insertId == -1L) {
            update(ticketInfoCardEntity)
        }
    }
}
