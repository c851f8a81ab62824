/*
 * Sets the labels field of a TsImageView. injectMembers asks the provider for a LabelStore on each
 * call and passes it to the static injectDependency, which stores it.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import labels.LabelStore;

public final class TsImageViewMembersInjector implements dagger.MembersInjector<TsImageView> {
  private final Provider<LabelStore> dependencyProvider;

  public TsImageViewMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(TsImageView instance) {
    injectDependency(instance, dependencyProvider.get());
  }


  public static void injectDependency(TsImageView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
