/*
 * Offer data for one info card, optionally tied to a connection. Every field except infocardId
 * defaults to null.
 */
package at.talrerix.ts.data.local.entities

import at.talrerix.ts.data.models.LangModel

data class InfoCardOffer(
    val infocardId: String,
    val connectionId: String? = null,
    val price: Price? = null,
    val deviationsFromOriginalOfferTitle: LangModel? = null,
    val deviationsFromOriginalOfferText: LangModel? = null,
    val relevantReductions: List<RelevantReduction>? = null,
)
