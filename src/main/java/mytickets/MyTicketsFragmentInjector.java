package mytickets;

import app.infocards.TicketInfoCardsFragment;
import currentjourney.TicketListFragment;

/**
 * The two ticket lists of MyTicketFragment's pager cast their generated component to this type
 * before injecting.
 */
public interface MyTicketsFragmentInjector {
    void injectTicketInfoCardsFragment(TicketInfoCardsFragment fragment);

    void injectTicketListFragment(TicketListFragment fragment);
}
