/*
 * Assigns a TsCheckBox's labels field a LabelStore from the held provider. injectMembers fetches
 * it on each call and delegates to the static setter, which also works standalone.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class TsCheckBoxMembersInjector implements MembersInjector<TsCheckBox> {
  private final Provider<LabelStore> dependencyProvider;

  public TsCheckBoxMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(TsCheckBox instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(TsCheckBox instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
