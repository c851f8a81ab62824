/*
 * Bundles detail requests for several info cards with an optional location; infocards defaults to
 * an empty list.
 */
package at.talrerix.ts.data.models.infocards

data class FavoriteInfocardDetailRequest(val infocards: List<InfocardDetailRequest>? = emptyList(), private val location: TsLocation? = null)
