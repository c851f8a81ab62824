/*
 * Gives a MultiTicketStripView its LabelStore. injectMembers takes one value from the provider
 * stored at construction and passes it to the static setter, which assigns the view's labels field
 * and can be called alone.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class MultiticketStripItemMembersInjector implements MembersInjector<MultiTicketStripView> {
  private final Provider<LabelStore> dependencyProvider;

  public MultiticketStripItemMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(MultiTicketStripView instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(MultiTicketStripView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
