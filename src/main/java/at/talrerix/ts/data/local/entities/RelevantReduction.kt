/*
 * Holds an optional LangModel text, null by default and reassignable later.
 */
package at.talrerix.ts.data.local.entities

import at.talrerix.ts.data.models.LangModel

data class RelevantReduction(var text: LangModel? = null)
