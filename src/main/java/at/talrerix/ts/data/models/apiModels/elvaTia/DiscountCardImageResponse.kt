package at.talrerix.ts.data.models.apiModels.elvaTia

import serialization.JsonName

/**
 * The JSON keys "discountCard" and "metadata" map onto these fields.
 */
data class DiscountCardImageResponse(
    @JsonName(value = "discountCard") val discountCardImage: String?,
    @JsonName(value = "metadata") val metadata: DiscountCardImageMetadata?
)
