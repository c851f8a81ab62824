/*
 * Assigns a TsButton's labels field a LabelStore from the held provider. injectMembers fetches the
 * value on each call and delegates to the static setter, which also works standalone.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class TsButtonMembersInjector implements MembersInjector<TsButton> {
  private final Provider<LabelStore> dependencyProvider;

  public TsButtonMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(TsButton instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(TsButton instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
