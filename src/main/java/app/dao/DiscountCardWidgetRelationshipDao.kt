/*
 * Declares how to look up, observe, insert and delete DiscountCardWidgetRelationship records, each
 * addressed by an integer widget id.
 */
package app.dao

import at.talrerix.ts.data.local.entities.DiscountCardWidgetRelationship
import kotlinx.coroutines.flow.Flow

interface DiscountCardWidgetRelationshipDao {
    suspend fun getByWidgetId(widgeId: Int): DiscountCardWidgetRelationship?

    fun observeByWidgetId(widgeId: Int): Flow<DiscountCardWidgetRelationship?>

    suspend fun insert(relationship: DiscountCardWidgetRelationship?)

    suspend fun deleteByWidgetId(widgetId: Int)
}
