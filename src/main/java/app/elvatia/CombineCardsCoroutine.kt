package app.elvatia

import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel

/**
 * Merges all card streams and sorts them by order.
 */
internal class CombineCardsCoroutine {
    /**
     * The sort is stable, so cards with equal order keep the concatenation order: cards, then
     * extra cards, then user cards.
     */
    suspend operator fun invoke(
        cards: List<DiscountCardDisplayModel>,
        extraCards: List<DiscountCardDisplayModel>,
        userCards: List<DiscountCardDisplayModel>,
    ): List<DiscountCardDisplayModel> =
        (cards + extraCards + userCards).sortedWith(DisplayModelComparator())
}
