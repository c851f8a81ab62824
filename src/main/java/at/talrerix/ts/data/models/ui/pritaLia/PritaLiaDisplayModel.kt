/*
 * Holds one ticket's display data: image and Aztec code file paths, validity times and route
 * endpoints, with position and validTo kept private.
 */
package at.talrerix.ts.data.models.ui.pritaLia

import java.time.LocalDateTime

data class PritaLiaDisplayModel(
    val id: String,
    private val position: Int,
    val orderPartId: String?,
    val ticketImageFilePath: String?,
    val aztecCodeFilePath: String?,
    val validFrom: LocalDateTime?,
    private val validTo: LocalDateTime?,
    val from: String?,
    val to: String?
    )
