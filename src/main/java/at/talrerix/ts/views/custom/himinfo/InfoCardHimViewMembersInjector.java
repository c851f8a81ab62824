/*
 * Sets an InfoCardHimView's labels field to a LabelStore drawn from the stored provider.
 * injectMembers fetches the value on each call and passes it to the static setter, which can also
 * be used alone.
 */
package at.talrerix.ts.views.custom.himinfo;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class InfoCardHimViewMembersInjector implements MembersInjector<InfoCardHimView> {
  private final Provider<LabelStore> dependencyProvider;

  public InfoCardHimViewMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(InfoCardHimView instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(InfoCardHimView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
