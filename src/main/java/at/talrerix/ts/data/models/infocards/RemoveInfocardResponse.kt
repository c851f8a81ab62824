/*
 * Mutable flag reporting whether a removal deleted the infocard, null until set.
 */
package at.talrerix.ts.data.models.infocards

data class RemoveInfocardResponse(
    var deleted: Boolean? = null
)
