/*
 * Optional start and end elements of a scope, each null by default.
 */
package at.talrerix.ts.data.models.infocards

data class Scope(
    val from: ScopeElement? = null,
    val to: ScopeElement? = null
)
