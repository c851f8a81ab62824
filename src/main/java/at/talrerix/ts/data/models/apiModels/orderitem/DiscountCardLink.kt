/*
 * Holds a discount card's name and kkmsCardId with the orderPartId it links to.
 */
package at.talrerix.ts.data.models.apiModels.orderitem

data class DiscountCardLink(
    val name: String? = null,

    val kkmsCardId: Int? = null,

    val orderPartId: String? = null
)
