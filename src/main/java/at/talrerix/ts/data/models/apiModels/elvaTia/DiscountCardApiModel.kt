/*
 * Maps a discount card from the API, where every field is nullable, into one of two local entity
 * types. toDiscountCardEntity builds a DiscountCardEntity keyed by orderPartId, and
 * toKkmsDiscountCard builds a KkmsDiscountCard keyed by kkmsCardId. Each throws
 * IllegalArgumentException when its key is null. The caller supplies the order and an optional
 * file path, and the image or aztecCode field starts as null.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

import at.talrerix.ts.data.local.entities.discountCard.CardNavigation
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardPerson
import at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard
import at.talrerix.ts.data.local.entities.discountCard.ProductType

import java.time.LocalDate

data class DiscountCardApiModel (
    val kkmsCardId: Int? = null,
    val cardId: Int? = null,
    val orderPartId: String? = null,
    val cardNumber: String? = null,
    val name: String? = null,
    val validFrom: LocalDate? = null,
    val validTo: LocalDate? = null,
    val person: DiscountCardPerson? = null,
    val cardNavigation: CardNavigation? = null,
    val productTypes: List<ProductType>? = null,
    val sequence: Int? = null,
    val revision: Int? = null,
    val ownerIdentification: OwnerIdentification? = null
) {
    /**
     * Throws IllegalArgumentException when orderPartId is null. The caller passes order, imagePath
     * and text2speech, since this model does not hold them. A null cardId becomes 0, so null and 0
     * map to the same value.
     */
    fun toDiscountCardEntity(
        order: Int,
        imagePath: String? = null,
        text2speech: String? = null
    ): DiscountCardEntity {
        // image stays null and imageFilePath takes imagePath, so the new entity holds at most a
        // path to an image.
        return DiscountCardEntity(
            orderPartId = requireNotNull(orderPartId) { "Cannot parse card with no orderPartId into DiscountCardEntity" },
            cardNumber = cardNumber,
            name = name,
            validFrom = validFrom,
            validTo = validTo,
            person = person,
            cardNavigation = cardNavigation,
            productTypes = productTypes,
            image = null,
            order = order,
            sequence = sequence,
            revision = revision,
            imageFilePath = imagePath,
            text2speech = text2speech,
            cardId = cardId ?: 0
        )
    }

    /**
     * Throws IllegalArgumentException when kkmsCardId is null. A null cardId becomes 0.
     * productTypes, sequence and revision are not carried over.
     */
    fun toKkmsDiscountCard(order: Int, aztecCodePath: String? = null): KkmsDiscountCard {
        // aztecCode stays null, and only aztecCodePath is filled from the argument.
        return KkmsDiscountCard(
            kkmsCardId = requireNotNull(kkmsCardId) { "Cannot parse card with no kkmsCardId int KkmsDiscountCard" },
            cardNumber = cardNumber,
            name = name,
            validFrom = validFrom,
            validTo = validTo,
            person = person,
            cardNavigation = cardNavigation,
            aztecCode = null,
            order = order,
            aztecCodePath = aztecCodePath,
            cardId = cardId ?: 0
        )
    }
}
