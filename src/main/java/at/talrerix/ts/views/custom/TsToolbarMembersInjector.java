/*
 * Sets the labels field of a TsToolbar. injectMembers gets a LabelStore from the provider on each
 * call and passes it to the static injectDependency, which stores it.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import labels.LabelStore;

public final class TsToolbarMembersInjector implements dagger.MembersInjector<TsToolbar> {
  private final Provider<LabelStore> dependencyProvider;

  public TsToolbarMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(TsToolbar instance) {
    injectDependency(instance, dependencyProvider.get());
  }


  public static void injectDependency(TsToolbar instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
