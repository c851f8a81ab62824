/*
 * Sets the labels field of a TsTextView. injectMembers gets a LabelStore from the provider on each
 * call and passes it to the static injectDependency, which stores it.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import labels.LabelStore;

public final class TsTextViewMembersInjector implements dagger.MembersInjector<TsTextView> {
  private final Provider<LabelStore> dependencyProvider;

  public TsTextViewMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(TsTextView instance) {
    injectDependency(instance, dependencyProvider.get());
  }


  public static void injectDependency(TsTextView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
