/*
 * Person named on a card; both title fields default to null, so callers may leave them out.
 */
package at.talrerix.ts.data.local.entities.discountCard

import java.time.LocalDate

data class DiscountCardPerson (
    val birthDate: LocalDate?,
    val firstName: String?,
    val lastName: String?,
    val titlePrefix: String? = null,
    val titleSuffix: String? = null
    )
