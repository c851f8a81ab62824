package app.ticket.infocards2

/**
 * The action behind a ticket card's right button, chosen by ticketCardAction. labelKey names the
 * button's text in the label store.
 */
enum class CardType(val labelKey: String) {
    TICKET_DETAILS("infoCards.cardTicketinfo.details"),
    CANCELLATION_DETAILS("infoCards.cardTicketinfo.buttons.cancellationDetails"),
    MULTI_TICKET_DETAILS("infoCards.cardTicketinfo.multiticket.stripScreen.button"),
    TICKET_PUNCH("infoCards.cardTicketinfo.multiticket.punch.button"),
    SHOW_TICKET("infoCards.cardTicketinfo.buttons.showTicket"),
    GET_PDF("infoCards.cardTicketinfo.buttons.getPdf"),
    SHOW_DEP_CODE("infoCards.cardTicketinfo.buttons.showDepCode"),
    GET_TICKET("infoCards.cardTicketinfo.buttons.getTicket"),
}
