/*
 * Response holding an optional ticket list and an optional info card entity.
 */
package at.talrerix.ts.data.models.apiModels.pritaLia

import at.talrerix.ts.data.local.entities.TicketInfoCardEntity

data class PritaLiaResponse(
    val tickets: List<PritaLiaApiModel>? = null,
    val infocard: TicketInfoCardEntity? = null
)
