package at.talrerix.ts.features.myTickets.myTicket;

import dagger.MembersInjector;
import labels.LabelStore;

/**
 * Writes the label store directly into the fragment's package-visible field.
 */
public final class MyTicketFragmentMembersInjector implements MembersInjector<MyTicketFragment> {
  public static void injectLabels(MyTicketFragment instance,
      LabelStore labels) {
    instance.labels = labels;
  }
}
