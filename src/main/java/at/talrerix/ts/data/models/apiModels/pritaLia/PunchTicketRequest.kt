/*
 * Four-field request body; each SerializedName fixes the JSON key, so renaming a property leaves
 * the serialized names unchanged.
 */
package at.talrerix.ts.data.models.apiModels.pritaLia

import com.google.gson.annotations.SerializedName

data class PunchTicketRequest(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("deviceType")
    val deviceType: String,
    @SerializedName("displayWidth")
    val displayWidth: Int,
    @SerializedName("index")
    val index: Int
)
