/*
 * Holds one discount card as the API delivers it and converts it into one of two local entities.
 * Each conversion copies the shared card fields and requires a different id. If that id is null,
 * it throws before building anything. Callers supply the display order and any local paths or text
 * the API does not carry.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

import at.talrerix.ts.data.local.entities.discountCard.CardNavigation
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardPerson
import at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard
import at.talrerix.ts.data.local.entities.discountCard.ProductType
import java.time.LocalDate

data class DiscountCardDto(
    val kkmsCardId: Int?,
    val cardId: Int?,
    val orderPartId: String?,
    val cardNumber: String?,
    val name: String?,
    val validFrom: LocalDate?,
    val validTo: LocalDate?,
    val person: DiscountCardPerson?,
    val cardNavigation: CardNavigation?,
    val productTypes: List<ProductType>?,
    val sequence: Int?,
    val revision: Int?,
) {
    /**
     * Builds the stored card from this DTO. existingImagePath and existingText2Speech pass through
     * unchanged because the DTO has no fields for them, and a missing cardId is stored as 0.
     */
    fun toDiscountCardEntity(
        order: Int,
        existingImagePath: String? = null,
        existingText2Speech: String? = null
    ): DiscountCardEntity {
        requireNotNull(orderPartId) {
            "Cannot parse card with no orderPartId into DiscountCardEntity"
        }
        return DiscountCardEntity(
            orderPartId = orderPartId,
            cardNumber = cardNumber,
            name = name,
            validFrom = validFrom,
            validTo = validTo,
            person = person,
            cardNavigation = cardNavigation,
            productTypes = productTypes,
            null,
            order = order,
            text2speech = existingText2Speech,
            sequence = sequence,
            revision = revision,
            imageFilePath = existingImagePath,
            cardId = cardId ?: 0
        )
    }

    fun toKkmsDiscountCard(
        order: Int,
        aztecCodePath: String? = null
    ): KkmsDiscountCard {
        // requireNotNull throws IllegalArgumentException with this message, and otherwise
        // smart-casts kkmsCardId to Int for the constructor below.
        requireNotNull(kkmsCardId) {
            "Cannot parse card with no kkmsCardId int KkmsDiscountCard"
        }
        return KkmsDiscountCard(
            kkmsCardId = kkmsCardId,
            cardNumber = cardNumber,
            name = name,
            validFrom = validFrom,
            validTo = validTo,
            person = person,
            cardNavigation = cardNavigation,
            null,
            order = order,
            aztecCodePath = aztecCodePath,
            cardId = cardId ?: 0
        )
    }
}
