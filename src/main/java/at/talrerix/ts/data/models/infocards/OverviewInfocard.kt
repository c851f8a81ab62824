/*
 * Gson reads keys infocardId and type into these fields, leaving them null when absent; not a data
 * class, so equality is by reference.
 */
package at.talrerix.ts.data.models.infocards

import com.google.gson.annotations.SerializedName

class OverviewInfocard(
    @field:SerializedName("infocardId")
    val infocardId: String? = null,
    @field:SerializedName("type")
    val type: String? = null
)
