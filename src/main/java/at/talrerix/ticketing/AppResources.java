package at.talrerix.ticketing;

/**
 * Layout resources of the ticket and onboarding screens.
 */
public final class AppResources {
  public static final int fragmentMyTicket = R.layout.fragment_my_ticket;
  public static final int fragmentOnboarding = R.layout.fragment_onboarding;
  public static final int itemTicketHeader = R.layout.item_ticket_header;
}
