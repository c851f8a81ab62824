package at.talrerix.ts.views.custom.web.webData

import u5.c_2

/**
 * webData is typed Any?, so callers must check its runtime type before use.
 */
data class LoginCallbackData(
    @field:c_2("redirectUri") val redirectUrl: String?,
    @field:c_2("mobData") val webData: Any?
)
