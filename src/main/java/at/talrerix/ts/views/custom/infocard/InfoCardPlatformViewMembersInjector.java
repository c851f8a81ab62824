/*
 * Gives an InfoCardPlatformView its LabelStore. injectMembers takes one value from the provider
 * stored at construction and passes it to the static setter, which assigns the labels field and
 * can be called alone.
 */
package at.talrerix.ts.views.custom.infocard;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

public final class InfoCardPlatformViewMembersInjector implements MembersInjector<InfoCardPlatformView> {
  private final Provider<LabelStore> dependencyProvider;

  public InfoCardPlatformViewMembersInjector(Provider<LabelStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(InfoCardPlatformView instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(InfoCardPlatformView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
