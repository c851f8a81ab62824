/*
 * Mutable holder for a connection id and passenger list, both null until set.
 */
package at.talrerix.ts.data.models.infocards

data class InfocardOfferRequest(
    var connectionId: String? = null,
    var passengers: List<Passenger>? = null
)
