/*
 * Supplies a MultiticketStripScreenFragment with three dependencies from providers held since
 * construction. injectMembers fetches from each provider on every call, in the order error
 * handler, label store, time provider. Each value goes to a static setter that writes one field,
 * and those setters can also be called directly.
 */
package at.talrerix.ts.features.stripsScreen;

import javax.inject.Provider;

import app.config.TimeProvider;

import errors.ErrorHandler;

import labels.LabelStore;

public final class MultiticketStripScreenFragment_MembersInjector implements dagger.MembersInjector<MultiticketStripScreenFragment> {
  /**
   * Holds ErrorHandler values, which injectLoginDependency stores in the fragment's errorHandler
   * field.
   */
  private final Provider<ErrorHandler> loginDependencyProvider;

  private final Provider<LabelStore> labelStoreProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  public MultiticketStripScreenFragment_MembersInjector(Provider<ErrorHandler> loginDependencyProvider, Provider<LabelStore> labelStoreProvider, Provider<TimeProvider> timeProviderProvider) {
    this.loginDependencyProvider = loginDependencyProvider;
    this.labelStoreProvider = labelStoreProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public void injectMembers(MultiticketStripScreenFragment instance) {
    injectLoginDependency(instance, loginDependencyProvider.get());
    injectLabelStore(instance, labelStoreProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
  }

    public static void injectLoginDependency(MultiticketStripScreenFragment instance, ErrorHandler loginDependency) {
        instance.errorHandler = loginDependency;
    }

    public static void injectLabelStore(MultiticketStripScreenFragment instance, LabelStore labelStore) {
        instance.labels = labelStore;
    }

    /**
     * The TimeProvider lands in the fragment's serverTime field.
     */
    public static void injectTimeProvider(MultiticketStripScreenFragment instance, TimeProvider timeProvider) {
        instance.serverTime = timeProvider;
    }
}
