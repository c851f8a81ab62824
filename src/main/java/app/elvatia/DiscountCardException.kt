package app.elvatia

/** Thrown after a discount card refresh in which some cards' images could not be fetched. */
class DiscountCardException(
    val kkmsIds: List<Int>,
    val orderPartIds: List<String>
) : Exception("Discount card images failed: kkms $kkmsIds, order parts $orderPartIds")
