/*
 * Marks one end of a scope by name and an optional section index.
 */
package at.talrerix.ts.data.models.infocards

data class ScopeElement(
    val name: String? = null,
    val sectionIdx: Int? = null
)
