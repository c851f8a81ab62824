/*
 * Writes a LabelStore into an InfocardLockedIndicator's labels field. On each call, injectMembers
 * draws the value from the provider kept since construction and forwards it to the static setter.
 * The setter also serves callers that already hold a store.
 */
package at.talrerix.ts.views.custom.infocard;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class InfocardLockedIndicatorMembersInjector implements MembersInjector<InfocardLockedIndicator> {
  private final Provider<LabelStore> dependencyProvider;

  public InfocardLockedIndicatorMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(InfocardLockedIndicator instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(InfocardLockedIndicator instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
