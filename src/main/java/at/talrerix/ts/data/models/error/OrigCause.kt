/*
 * Cause chain node; orig nests the next cause until null.
 */
package at.talrerix.ts.data.models.error

data class OrigCause(
    val code: Int = 0,
    val message: String? = null,
    val system: String? = null,
    val orig: OrigCause? = null,
    val data: OrigData? = null
)
