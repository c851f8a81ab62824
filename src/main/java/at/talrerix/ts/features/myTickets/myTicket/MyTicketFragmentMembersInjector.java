/*
 * Sets the labels field of a MyTicketFragment from a LabelStore provider, asking the provider once
 * per injectMembers call.
 */
package at.talrerix.ts.features.myTickets.myTicket;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class MyTicketFragmentMembersInjector implements MembersInjector<MyTicketFragment> {
  private final Provider<LabelStore> labelsProvider;

  public MyTicketFragmentMembersInjector(Provider<LabelStore> labelsProvider) {
    this.labelsProvider = labelsProvider;
  }

  @Override
  public void injectMembers(MyTicketFragment instance) {
    injectLabels(instance, labelsProvider.get());
  }

  /**
   * Assigns the field directly, so it works without a provider or injector instance.
   */
  public static void injectLabels(MyTicketFragment instance,
      LabelStore labels) {
    instance.labels = labels;
  }
}
