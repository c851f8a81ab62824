package at.talrerix.ts.data.models.apiModels.pritaLia

import u5.c_2

/**
 * No field is nullable or has a default, so callers must supply all four.
 */
data class PunchTicketRequest(
    @c_2("deviceId")
    val deviceId: String,
    @c_2("deviceType")
    val deviceType: String,
    @c_2("displayWidth")
    val displayWidth: Int,
    @c_2("index")
    val index: Int
)
