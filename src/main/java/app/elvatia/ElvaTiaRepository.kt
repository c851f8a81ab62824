/*
 * Declares suspending fetch, save and delete calls for discount cards, plus Flows for the card
 * list and for widget links. A widget link is a pair of a KKMS card id and an order part id,
 * either of which may be null.
 */
package app.elvatia

import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import kotlinx.coroutines.flow.Flow

/** The user's discount cards (KKMS, order-part and user-added cards) and their widget links. */
interface ElvaTiaRepository {
    suspend fun fetchElvaTia()
    suspend fun fetchSpecificDiscountCard(kkmsId: Int)
    suspend fun fetchSpecificDiscountCard(orderPartId: String)
    fun observeWidgetRelationship(widgetId: Int): Flow<Pair<Int?, String?>>
    suspend fun getDiscountCardForWidget(widgetId: Int, fetchData: Boolean): DiscountCardDisplayModel?
    suspend fun deleteWidgetRelationship(widgetId: Int)
    suspend fun saveWidgetRelationship(widgetId: Int, kkmsCardId: Int?, orderPartId: String?)
    suspend fun checkExternalCardStatus()
    suspend fun deleteExternalCard(id: String)
    suspend fun fetchExternalDiscountCard(cardNumber: String, zipCode: String, birthdate: String)
    fun observeElvaTia(): Flow<List<DiscountCardDisplayModel>>
}
