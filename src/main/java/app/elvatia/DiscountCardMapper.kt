/*
 * Turns KKMS cards, order-part cards and user-added cards into a single display model, and each
 * overload returns null for a null input. The overloads differ in which id they fill, the fallback
 * navigation and how discountCardType is set: fixed for KKMS and user-added cards, derived from
 * product types for order-part cards.
 */
package app.elvatia

import at.talrerix.ts.data.local.entities.discountCard.CardNavigation
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard
import at.talrerix.ts.data.local.entities.discountCard.ProductType
import at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardType

/** Maps the three stored kinds of discount card to the one model the screens show. */
object DiscountCardMapper {

    /**
     * KKMS cards fill kkmsCardId and leave orderPartId unset; navigation falls back to
     * DISCOUNT_CARD, the image is the aztec code path, and the type is always UNDEFINED.
     */
    fun toDisplayModel(card: KkmsDiscountCard?): DiscountCardDisplayModel? = card?.let {
        DiscountCardDisplayModel(
            kkmsCardId = it.kkmsCardId,
            cardNumber = it.cardNumber,
            name = it.name,
            validFrom = it.validFrom,
            validTo = it.validTo,
            person = it.person,
            cardNavigation = it.cardNavigation ?: CardNavigation.DISCOUNT_CARD,
            imagePath = it.aztecCodePath,
            order = it.order,
            discountCardType = DiscountCardType.UNDEFINED
        )
    }

    fun toDisplayModel(card: DiscountCardEntity?): DiscountCardDisplayModel? = card?.let {
        // Null product types become an empty list, so the membership checks below work and the
        // model always gets a list; an empty list maps to UNDEFINED.
        val productTypes = it.productTypes.orEmpty()
        DiscountCardDisplayModel(
            orderPartId = it.orderPartId,
            cardNumber = it.cardNumber,
            name = it.name,
            validFrom = it.validFrom,
            validTo = it.validTo,
            person = it.person,
            cardNavigation = it.cardNavigation ?: CardNavigation.NATIVE_DISCOUNT_CARD,
            productTypes = productTypes,
            imagePath = it.imageFilePath,
            order = it.order,
            text2speech = it.text2speech,
            discountCardType = when {
                // The combined check must come first, or a card holding both types would stop at
                // KLIMATICKET. For example, [KLIMATICKET, VORTEILSCARD] gives
                // KLIMATICKET_VORTEILSABO, while [VORTEILSCARD] alone gives VORTEILSCARD.
                ProductType.KLIMATICKET in productTypes && ProductType.VORTEILSCARD in productTypes ->
                    DiscountCardType.KLIMATICKET_VORTEILSABO
                ProductType.KLIMATICKET in productTypes -> DiscountCardType.KLIMATICKET
                ProductType.VORTEILSCARD in productTypes -> DiscountCardType.VORTEILSCARD
                else -> DiscountCardType.UNDEFINED
            }
        )
    }

    /** A user-added card is a Klimaticket entered by card number and postal code. */
    fun toDisplayModel(card: UserAddedDiscountCardEntity?): DiscountCardDisplayModel? = card?.let {
        // The numeric id is turned into a string and fills orderPartId, and isUserAdded sets these
        // cards apart from fetched order-part cards.
        DiscountCardDisplayModel(
            orderPartId = it.id.toString(),
            cardNumber = it.cardNumber,
            name = it.name,
            validFrom = it.validFrom,
            validTo = it.validTo,
            person = it.person,
            cardNavigation = CardNavigation.NATIVE_DISCOUNT_CARD,
            productTypes = listOf(ProductType.KLIMATICKET),
            imagePath = it.imageFilePath,
            order = it.order,
            text2speech = it.text2speech,
            isUserAdded = true,
            discountCardType = DiscountCardType.KLIMATICKET
        )
    }
}
