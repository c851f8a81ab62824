/*
 * Data class carrying only an order id, with value equality and copy().
 */
package at.talrerix.ts.data.models.apiModels.pritaLia

data class DisableUndoRequest(
    val orderId: String
)
