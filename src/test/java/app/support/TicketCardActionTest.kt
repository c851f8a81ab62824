/*
 * Pins down ticketCardAction, which maps a TicketInfoCardDisplayModel to the CardType of the
 * card's right button. card() builds a model in which only the order state, acquisition type and
 * subtype, and validatedWithDevice vary, with every other constructor argument fixed to an empty,
 * null, zero or false value. The cases give the precedence the test expects: CANCELLED yields
 * CANCELLATION_DETAILS whatever the acquisition type is, MOBILE yields SHOW_TICKET only when
 * validated with this device, and DEP_CODE yields SHOW_DEP_CODE until its subtype is FETCHED.
 */
package app.support

import app.ticket.infocards2.CardType
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionInfo
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionSubType
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionType
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.infocards.OrderState
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The right button of a ticket card (my tickets): which action the card's state picks. */
class TicketCardActionTest {
    /**
     * The defaults describe a booked card with no acquisition info, so each case changes only the
     * field it tests.
     */
    private fun card(
        state: OrderState = OrderState.BOOKED,
        type: AcquisitionType? = null,
        subType: AcquisitionSubType? = null,
        validatedWithDevice: Boolean = false,
    ) = TicketInfoCardDisplayModel(
        "order-1", null, emptyList(), emptyList(), null, state, AcquisitionInfo(type, subType),
        OrderItemType.SHOP, null, null, null, null, null, emptyList(), false, false, mutableListOf(),
        false, emptyList(), null, null, null, emptyList(), 0L, validatedWithDevice,
    )

    @Test
    fun cancellationWinsOverTheAcquisitionType() {
        assertEquals(CardType.CANCELLATION_DETAILS, card(OrderState.CANCELLED, AcquisitionType.PDF).ticketCardAction())
        assertEquals(CardType.GET_PDF, card(type = AcquisitionType.PDF).ticketCardAction())
    }

    @Test
    fun mobileTicketShowsOnlyOnTheValidatingDevice() {
        assertEquals(CardType.SHOW_TICKET, card(type = AcquisitionType.MOBILE, validatedWithDevice = true).ticketCardAction())
        // The same MOBILE card without validatedWithDevice falls back to TICKET_DETAILS.
        assertEquals(CardType.TICKET_DETAILS, card(type = AcquisitionType.MOBILE).ticketCardAction())
    }

    @Test
    fun depCodeIsShownUntilFetched() {
        assertEquals(CardType.SHOW_DEP_CODE, card(type = AcquisitionType.DEP_CODE).ticketCardAction())
        assertEquals(
            CardType.TICKET_DETAILS,
            card(type = AcquisitionType.DEP_CODE, subType = AcquisitionSubType.FETCHED).ticketCardAction()
        )
    }
}
