/*
 * Ticket data from the API; only id and position are required, and toPritaLiaEntity maps it to a
 * PritaLiaEntity.
 */
package at.talrerix.ts.data.models.apiModels.pritaLia

import at.talrerix.ts.data.models.pritaLia.PritaLiaEntity
import java.time.LocalDateTime

data class PritaLiaApiModel(
    var id: String,
    var position: Int,
    var orderPartId: String? = null,
    var ticket: String? = null,
    var aztecCode: String? = null,
    var validFrom: LocalDateTime? = null,
    var validTo: LocalDateTime? = null,
    var from: String? = null,
    var to: String? = null
) {

    /**
     * A non-null path replaces the matching inline value with null, so the entity keeps the path
     * but not both; with a null path, ticket or aztecCode is copied as is.
     */
    fun toPritaLiaEntity(
        ticketPath: String?,
        aztecCodePath: String?,
    ): PritaLiaEntity = PritaLiaEntity(
        id = id,
        position = position,
        orderPartId = orderPartId,
        ticket = if (ticketPath != null) null else ticket,
        ticketPath = ticketPath,
        aztecCode = if (aztecCodePath != null) null else aztecCode,
        aztecCodePath = aztecCodePath,
        validFrom = validFrom,
        validTo = validTo,
        from = from,
        to = to
    )
}
