/*
 * Writes a LabelStore into a MultiticketStripListView's labels field. On each call, injectMembers
 * draws the value from the provider kept since construction and forwards it to the static setter.
 * The setter also serves callers that already hold a store.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class MultiticketStripListViewMembersInjector implements MembersInjector<MultiticketStripListView> {
  private final Provider<LabelStore> dependencyProvider;

  public MultiticketStripListViewMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(MultiticketStripListView instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(MultiticketStripListView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
