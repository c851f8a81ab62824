/*
 * Room DAO for OrderItem rows: getById, observeById and deleteById match the orderId column, while
 * getByOrderId matches bestellungId and can return several rows.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import at.talrerix.ts.data.local.entities.OrderItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OrderItemDao {
    @Query("SELECT * FROM OrderItem WHERE orderId=:id LIMIT 1")
    suspend fun getById(id: String): OrderItemEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(orderItemEntity: OrderItemEntity)

    /**
     * Emits null while no row matches and re-emits whenever the table changes.
     */
    @Query("SELECT * FROM OrderItem WHERE orderId=:id LIMIT 1")
    fun observeById(id: String): Flow<OrderItemEntity?>

    @Query("DELETE FROM OrderItem WHERE orderId=:id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM OrderItem WHERE bestellungId=:orderId")
    suspend fun getByOrderId(orderId: String): List<OrderItemEntity>
}
