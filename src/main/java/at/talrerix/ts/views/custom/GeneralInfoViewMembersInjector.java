/*
 * Sets the labels field of a GeneralInfoView. injectMembers asks the provider for a LabelStore on
 * every call and hands it to the static injectDependency, which assigns it directly.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import labels.LabelStore;

public final class GeneralInfoViewMembersInjector implements dagger.MembersInjector<GeneralInfoView> {
  private final Provider<LabelStore> dependencyProvider;

  public GeneralInfoViewMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(GeneralInfoView instance) {
    injectDependency(instance, dependencyProvider.get());
  }


  public static void injectDependency(GeneralInfoView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
