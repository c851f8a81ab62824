/*
 * Gson maps the JSON keys discountCard and metadata onto a card image string and its optional
 * metadata.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

import com.google.gson.annotations.SerializedName

data class DiscountCardImageResponse(
    @SerializedName("discountCard") val discountCardImage: String?,
    @SerializedName("metadata") val metadata: DiscountCardImageMetadata?
)
