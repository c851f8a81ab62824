/*
 * Gson reads the JSON keys redirectUri and mobData into these two nullable fields.
 */
package at.talrerix.ts.views.custom.web.webData

import com.google.gson.annotations.SerializedName

data class LoginCallbackData(
    @field:SerializedName("redirectUri") val redirectUrl: String?,
    @field:SerializedName("mobData") val webData: Any?
)
