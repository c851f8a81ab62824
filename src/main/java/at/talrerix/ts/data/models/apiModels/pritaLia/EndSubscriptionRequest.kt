/*
 * Request body whose defaults send active false and notification "NONE".
 */
package at.talrerix.ts.data.models.apiModels.pritaLia

data class EndSubscriptionRequest(
    val active: Boolean = false,
    val notification: String = "NONE"
)
