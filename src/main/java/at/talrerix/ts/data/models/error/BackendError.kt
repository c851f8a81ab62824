package at.talrerix.ts.data.models.error

import u5.c_2

/**
 * Numeric fields default to 0, so 0 may mean either absent or sent.
 */
data class BackendError(
    @field:c_2("name") val name: String? = null,
    @field:c_2("code") val code: Int = 0,
    @field:c_2("status") val status: Int = 0,
    @field:c_2("statusCode") val statusCode: Int = 0,
    @field:c_2("message") val message: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("stack") val stack: String? = null,
    @field:c_2("orig") val orig: OrigCause? = null
)
