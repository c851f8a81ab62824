/*
 * Writes a LabelStore into an InfocardWarningIndicator's labels field. On each call, injectMembers
 * draws the value from the provider kept since construction and forwards it to the static setter.
 * The setter also serves callers that already hold a store.
 */
package at.talrerix.ts.views.custom.infocard;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class InfocardWarningIndicatorMembersInjector implements MembersInjector<InfocardWarningIndicator> {
  private final Provider<LabelStore> dependencyProvider;

  public InfocardWarningIndicatorMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(InfocardWarningIndicator instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(InfocardWarningIndicator instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
