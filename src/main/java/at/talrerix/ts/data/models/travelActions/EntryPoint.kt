/*
 * Pairs an optional identifier with an optional LangModel title.
 */
package at.talrerix.ts.data.models.travelActions

import at.talrerix.ts.data.models.LangModel

data class EntryPoint(
    val id: String?,
    val title: LangModel?,
)
