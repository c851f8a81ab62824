/*
 * Declares the call MyTicketFragmentBase.inject makes on its component with itself.
 */
package at.talrerix.ts.features.myTickets.myTicket;

public interface MyTicketFragmentInjector {
  void injectMyTicketFragment(MyTicketFragment myTicketFragment);
}
