/*
 * Holds an optional reason label as a LangModel, null by default.
 */
package at.talrerix.ts.data.models.infocards

import at.talrerix.ts.data.models.LangModel

data class Lock(
    var reasonLabel: LangModel? = null
)
