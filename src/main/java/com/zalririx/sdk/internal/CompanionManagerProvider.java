/*
 * Supplies a CompanionManager by pulling a store, a repository and a pass manager from three
 * providers and handing them to the SdkModule factory method. get() resolves the providers and
 * delegates to the static provide, which rejects a null result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a non-nullable instance of {@linkplain CompanionManager}.
 */
public final class CompanionManagerProvider implements dagger.internal.Factory {
  private final SdkModule module;
  private final javax.inject.Provider companionStoreProvider;
  private final javax.inject.Provider companionApiProvider;
  private final javax.inject.Provider companionPassManagerProvider;

  /**
   * Argument order fixes the wiring: the first provider must yield a CompanionStore, the second a
   * CompanionRepository and the third a CompanionPassManager, or the casts in get() throw
   * ClassCastException.
   */
  public CompanionManagerProvider(SdkModule sdkModule, javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2, javax.inject.Provider valueProvider3) {
    module = sdkModule;
    companionStoreProvider = valueProvider;
    companionApiProvider = valueProvider2;
    companionPassManagerProvider = valueProvider3;
  }

  @Override public CompanionManager get() {
    return provide(module, (CompanionStore) companionStoreProvider.get(), (CompanionRepository) companionApiProvider.get(), (CompanionPassManager) companionPassManagerProvider.get());
  }

  public static CompanionManager provide(SdkModule sdkModule, CompanionStore companionStore, CompanionRepository companionApi, CompanionPassManager companionPassManager) {
    // A null from createCompanionManager makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(sdkModule.createCompanionManager(companionStore, companionApi, companionPassManager));
  }

  public static CompanionManagerProvider create(SdkModule sdkModule, javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2, javax.inject.Provider valueProvider3) {
    return new CompanionManagerProvider(sdkModule, valueProvider, valueProvider2, valueProvider3);
  }
}
