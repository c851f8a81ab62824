/*
 * Sets the labels field of a TsImageButton. injectMembers asks the provider for a LabelStore on
 * each call and passes it to the static injectDependency, which stores it.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import labels.LabelStore;

public final class TsImageButtonMembersInjector implements dagger.MembersInjector<TsImageButton> {
  private final Provider<LabelStore> dependencyProvider;

  public TsImageButtonMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(TsImageButton instance) {
    injectDependency(instance, dependencyProvider.get());
  }


  public static void injectDependency(TsImageButton instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
