/*
 * Sets the labels field of a TsTextInputLayout. injectMembers asks the provider for a LabelStore
 * on every call and hands it to the static injectDependency, which assigns it directly.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import labels.LabelStore;

public final class TsTextInputLayoutMembersInjector implements dagger.MembersInjector<TsTextInputLayout> {
  private final Provider<LabelStore> dependencyProvider;

  public TsTextInputLayoutMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(TsTextInputLayout instance) {
    injectDependency(instance, dependencyProvider.get());
  }


  public static void injectDependency(TsTextInputLayout instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
