/*
 * Declares how to read, observe, insert and delete WidgetRelationship records by widget id. The
 * observer emits only a String id.
 */
package app.dao

import at.talrerix.ts.data.local.entities.WidgetRelationship
import kotlinx.coroutines.flow.Flow

interface WidgetRelationshipDao {
    suspend fun getByWidgetId(widgetId: Int): WidgetRelationship?

    suspend fun deleteByWidgetId(widgetId: Int)

    fun observeIdByWidgetId(widgetId: Int): Flow<String?>

    suspend fun insert(relationship: WidgetRelationship?)
}
