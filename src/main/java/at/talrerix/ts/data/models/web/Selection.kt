/*
 * Holds the optional entrypoint identifier chosen in a web selection.
 */
package at.talrerix.ts.data.models.web

data class Selection(
    val entrypointId: String?,
)
