/*
 * Builds a one-line card title: the first product name for shop items, otherwise an
 * origin-to-destination label.
 */
package at.talrerix.ts.features.widget.ticket.config

import android.text.SpannableStringBuilder
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.TrafficType

fun TicketInfoCardDisplayModel.buildTitle() : String? {

    // Shop items yield null when there is no description or no name.
    if (orderItemType == OrderItemType.SHOP){
        return productDescriptions.firstOrNull()?.name?.localized
    }

    // Season tickets take their stops from route, all other types from connection.
    val fromPart  = if (this.orderItemType == OrderItemType.SEASONTICKET) {
        this.route?.from
    } else {
        this.connection?.from
    }
    val toPart = if (this.orderItemType == OrderItemType.SEASONTICKET) {
        this.route?.to
    } else {
        this.connection?.to
    }

    // A missing name becomes an empty string, so origin A with no destination gives "A › " for
    // one-way and "A ‹› " otherwise.
    return SpannableStringBuilder()
        .append(fromPart?.name ?: "")
        .append(
            if (this.validityInfo?.trafficType == TrafficType.ONEWAY) " › " else " ‹› "
        )
        .append(toPart?.name ?: "").toString()

}
