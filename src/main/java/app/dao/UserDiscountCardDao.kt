/*
 * Declares access to user-added discount cards: a Flow of all cards, a one-off list, lookup by
 * integer id, insertion and deletion.
 */
package app.dao

import at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity
import kotlinx.coroutines.flow.Flow

interface UserDiscountCardDao {
    fun observeAll(): Flow<MutableList<UserAddedDiscountCardEntity>>

    suspend fun getAllOnce(): MutableList<UserAddedDiscountCardEntity?>

    suspend fun getById(id: Int): UserAddedDiscountCardEntity?

    suspend fun insert(discountCard: UserAddedDiscountCardEntity?)

    suspend fun deleteById(id: String)

    suspend fun deleteAll()
}
