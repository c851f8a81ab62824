/*
 * SjTicketFragmentBase casts its component to this to inject a SjTicketFragment.
 */
package at.talrerix.ts.features.smartJourney.ticket;

public interface SjTicketFragmentInjector 
{
    void injectFragment(SjTicketFragment instance);
}
