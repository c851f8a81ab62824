/*
 * Enum of card navigation kinds; Gson reads and writes each constant as the JSON string given in
 * its annotation.
 */
package at.talrerix.ts.data.local.entities.discountCard

import com.google.gson.annotations.SerializedName

enum class CardNavigation {
    @SerializedName("discountCard")
    DISCOUNT_CARD,
    @SerializedName("nativeTSDiscountCard")
    NATIVE_DISCOUNT_CARD
}
