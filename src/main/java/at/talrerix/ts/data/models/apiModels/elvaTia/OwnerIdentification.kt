/*
 * Lists owner identifiers. Gson maps "ÖBB" to OEBB and "OÖVV" to OOEVV.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

import com.google.gson.annotations.SerializedName

enum class OwnerIdentification {
    @SerializedName("ÖBB")
    OEBB,
    BMK,
    VTG,
    IVB,
    @SerializedName("OÖVV")
    OOEVV,
    UNSPECIFIED
}
