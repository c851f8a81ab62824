/*
 * Product kinds, which Gson maps to and from lowercase JSON names.
 */
package at.talrerix.ts.data.local.entities.discountCard

import com.google.gson.annotations.SerializedName

enum class ProductType {
    @SerializedName("klimaticket")
    KLIMATICKET,
    @SerializedName("vorteilscard")
    VORTEILSCARD
}
