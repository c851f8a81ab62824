/*
 * Carries an infocard id and type, either of which may be null, as one immutable value.
 */
package at.talrerix.ts.data.models.infocards

data class InfocardDetailRequest(
    val id: String?,
    val type: String?
)
