package at.talrerix.ts.views.custom.web.webData

import at.talrerix.ts.data.models.infocards.Passenger

/**
 * [AddToShoppingCartWebData] is the data for adding an item to the shopping cart
 * @property infocardId the infocard id we want to add to cart
 * @property connectionId the connection id we want to add to cart. Optional variable
 * @property passengers the passengers who will be applied to the
 * product. Optional variable
 */
data class AddToShoppingCartWebData(
    val infocardId: String,
    val connectionId: String?,
    val passengers: List<Passenger>?
)
