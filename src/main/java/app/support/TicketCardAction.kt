/*
 * Picks the card action for a ticket info card by checking, in priority order, cancellation, a
 * primary text, multiplier tickets and then the acquisition type.
 */
package app.support

import app.ticket.infocards2.CardType
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionSubType
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionType
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.infocards.OrderState
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel

fun TicketInfoCardDisplayModel.ticketCardAction(): CardType {
    return if (state == OrderState.CANCELLED) {
        CardType.CANCELLATION_DETAILS
    } else if (primaryText != null) {
        CardType.TICKET_DETAILS
    } else if (multiplierInfo != null && orderItemType == OrderItemType.MULTIPLIER) {
        if (isPastJourney) {
            CardType.MULTI_TICKET_DETAILS
        } else if (multiplierInfo.activeCount == 0 && multiplierInfo.unusedCount > 0 && (isValidatedWithDevice || deviceId == null)) {
            CardType.TICKET_PUNCH
        } else if (multiplierInfo.activeCount > 0 && isValidatedWithDevice) {
            CardType.SHOW_TICKET
        } else {
            CardType.MULTI_TICKET_DETAILS
        }
    } else when (acquisitionInfo?.type) {
        AcquisitionType.MOBILE, AcquisitionType.SF_AND_MOBILE -> {
            if (isValidatedWithDevice) {
                CardType.SHOW_TICKET
            } else {
                CardType.TICKET_DETAILS
            }
        }

        AcquisitionType.PDF -> CardType.GET_PDF
        AcquisitionType.DEP_CODE -> {
            if (acquisitionInfo?.subType == AcquisitionSubType.FETCHED) {
                CardType.TICKET_DETAILS
            } else {
                CardType.SHOW_DEP_CODE
            }
        }

        AcquisitionType.SPECIAL_FORMAT,
        AcquisitionType.NONE,
            -> CardType.GET_TICKET

        else -> CardType.TICKET_DETAILS
    }
}
