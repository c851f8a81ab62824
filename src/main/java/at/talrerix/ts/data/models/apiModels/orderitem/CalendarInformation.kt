/*
 * Calendar data for an order item: an optional link plus journey connections.
 */
package at.talrerix.ts.data.models.apiModels.orderitem

import at.talrerix.ts.data.models.hafas.Connection

data class CalendarInformation(
    val link: String? = null,

    val connections: List<Connection>? = null
)
