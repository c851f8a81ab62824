/*
 * Sets a SplashFragment's labels field from a LabelStore provider and its networkStateLiveData
 * field from a Navigator provider. injectMembers takes a new value from each provider per call,
 * label store first. The public static setters assign the fields directly, so they also work
 * without the providers.
 */
package at.talrerix.ts.features.splash;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.ui.Navigator;

import labels.LabelStore;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<LabelStore> labelStoreProvider;

  private final Provider<Navigator> navigatorProvider;

  public SplashFragment_MembersInjector(Provider<LabelStore> labelStoreProvider, Provider<Navigator> navigatorProvider) {
    this.labelStoreProvider = labelStoreProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectLabelStore(instance, labelStoreProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

    public static void injectLabelStore(SplashFragment instance, LabelStore labelStore) {
        instance.labels = labelStore;
    }

    public static void injectNavigator(SplashFragment instance, Navigator navigator) {
        instance.networkStateLiveData = navigator;
    }
}
