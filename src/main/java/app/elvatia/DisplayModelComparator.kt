/*
 * Sorts discount card display models in ascending order of their order value alone, using the
 * standard compareValues.
 */
package app.elvatia

import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel

class DisplayModelComparator : Comparator<DiscountCardDisplayModel> {
    override fun compare(
        a: DiscountCardDisplayModel,
        b: DiscountCardDisplayModel,
    ): Int {
        return compareValues(a.order, b.order)
    }
}
