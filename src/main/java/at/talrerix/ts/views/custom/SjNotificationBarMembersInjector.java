/*
 * Sets an SjNotificationBar's labels field from a LabelStore provider. injectMembers fetches a
 * value on each call and hands it to the static setter, which can also be called directly with a
 * known store.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class SjNotificationBarMembersInjector implements MembersInjector<SjNotificationBar> {
  private final Provider<LabelStore> dependencyProvider;

  public SjNotificationBarMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(SjNotificationBar instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(SjNotificationBar instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
