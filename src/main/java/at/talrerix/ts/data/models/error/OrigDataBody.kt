/*
 * Innermost error payload; error defaults to 0, cause may be null.
 */
package at.talrerix.ts.data.models.error

class OrigDataBody(
    val error: Int = 0,
    val cause: String? = null
)
