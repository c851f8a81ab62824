/*
 * Card record with kkmsCardId alongside cardId; unlike DiscountCardEntity, it carries aztecCode
 * and aztecCodePath in place of the image fields.
 */
package at.talrerix.ts.data.local.entities.discountCard

import java.time.LocalDate

data class KkmsDiscountCard (
    val kkmsCardId: Int,
    val cardNumber: String?,
    val name: String?,
    val validFrom: LocalDate?,
    val validTo: LocalDate?,
    val person: DiscountCardPerson?,
    val cardNavigation: CardNavigation?,
    val aztecCode: String?,
    val order: Int,
    val aztecCodePath: String?,
    val cardId: Int
)
