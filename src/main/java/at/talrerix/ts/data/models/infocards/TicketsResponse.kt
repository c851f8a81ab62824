/*
 * Holds the info cards Gson reads from the JSON field infocards.
 */
package at.talrerix.ts.data.models.infocards

import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.apiModels.infocard.TicketInfoCardApiModel
import com.google.gson.annotations.SerializedName

data class TicketsResponse(
    @SerializedName("infocards")
    private var unfilteredInfoCards: List<TicketInfoCardApiModel>? = null
) {
    /**
     * Rebuilt on each read; drops cards with a null orderItemType and stays null if the list was
     * absent.
     */
    val filteredInfoCards: List<TicketInfoCardApiModel>?
        get() = unfilteredInfoCards?.filter { it.orderItemType in OrderItemType.entries.toTypedArray() }
}
