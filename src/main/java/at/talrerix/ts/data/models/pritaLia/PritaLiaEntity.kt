/*
 * Holds one PritaLia entry with its ticket and aztec code data, their file paths, validity times
 * and endpoints, and maps it to a PritaLiaDisplayModel.
 */
package at.talrerix.ts.data.models.pritaLia

import at.talrerix.ts.data.models.ui.pritaLia.PritaLiaDisplayModel
import java.time.LocalDateTime

data class PritaLiaEntity(
    val id: String,
    val position: Int,
    val orderPartId: String?,
    val ticket: String?,
    val ticketPath: String?,
    val aztecCode: String?,
    val aztecCodePath: String?,
    val validFrom: LocalDateTime?,
    val validTo: LocalDateTime?,
    val from: String?,
    val to: String?
) {
    /**
     * Copies the fields one to one and passes ticketPath and aztecCodePath as the file paths, so
     * ticket and aztecCode are dropped and nulls pass through unchanged.
     */
    fun toDisplayModel(): PritaLiaDisplayModel {
        return PritaLiaDisplayModel(
            id = id,
            position = position,
            orderPartId = orderPartId,
            ticketImageFilePath = ticketPath,
            aztecCodeFilePath = aztecCodePath,
            validFrom = validFrom,
            validTo = validTo,
            from = from,
            to = to
        )
    }
}
