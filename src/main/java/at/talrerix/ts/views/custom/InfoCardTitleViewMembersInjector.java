/*
 * Sets an InfoCardTitleView's labels field to a LabelStore drawn from the stored provider.
 * injectMembers fetches the value on each call and passes it to the static setter, which can also
 * be used alone.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class InfoCardTitleViewMembersInjector implements MembersInjector<InfoCardTitleView> {
  private final Provider<LabelStore> dependencyProvider;

  public InfoCardTitleViewMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(InfoCardTitleView instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(InfoCardTitleView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
