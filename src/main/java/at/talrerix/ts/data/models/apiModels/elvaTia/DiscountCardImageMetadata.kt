/*
 * Holds the text2speech string sent with a discount card image; it may be null.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

data class DiscountCardImageMetadata(
    val text2speech: String?
)
