/*
 * Immutable card record in which only orderPartId, order and cardId are required; every other
 * field is nullable, so readers must handle absent values.
 */
package at.talrerix.ts.data.local.entities.discountCard

import java.time.LocalDate

data class DiscountCardEntity (
    val orderPartId: String,
    val cardNumber: String?,
    val name: String?,
    val validFrom: LocalDate?,
    val validTo: LocalDate?,
    val person: DiscountCardPerson?,
    val cardNavigation: CardNavigation?,
    val productTypes: List<ProductType>?,
    val image: String?,
    val order: Int,
    val text2speech: String?,
    val sequence: Int?,
    val revision: Int?,
    val imageFilePath: String?,
    val cardId: Int,
    )
