/*
 * Cause details; body holds a numeric error and cause text.
 */
package at.talrerix.ts.data.models.error

data class OrigData(
    val path: String? = null,
    val method: String? = null,
    val body: OrigDataBody? = null
)
