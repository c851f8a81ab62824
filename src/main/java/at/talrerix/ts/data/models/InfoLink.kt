/*
 * Holds an info link's localized label and URL, both optional and null by default.
 */
package at.talrerix.ts.data.models

data class InfoLink(
    var label: LangModel? = null,
    var url: LangModel? = null
)
