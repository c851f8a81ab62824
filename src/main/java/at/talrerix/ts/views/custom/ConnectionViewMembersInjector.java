/*
 * Fills a ConnectionView's labels field with a LabelStore. injectMembers takes the store from the
 * provider held since construction and passes it to the static setter, which can also be called
 * directly with a store already at hand.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class ConnectionViewMembersInjector implements MembersInjector<ConnectionView> {
  private final Provider<LabelStore> dependencyProvider;

  public ConnectionViewMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(ConnectionView instance) {
    // The provider is asked again on every call.
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(ConnectionView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
