/*
 * Produces the AuthorizationTokenBroadcaster that SdkModule.selectTokenStorage returns for the
 * current SDK parameters. get fetches the parameters and two candidate stores, hands all three to
 * the module, and checkNotNullFromProvides throws on a null result. The static create and
 * provideTokenStorage let generated code build the factory or call the selection directly.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStorageSelectionProvider implements Factory<AuthorizationTokenBroadcaster> {
  private final SdkModule sdkSource;

  private final Provider<ZalririxSdkParameters> sdkParametersProvider;

  /**
   * This Provider and oidcTokenStorageProvider share one type, so their order in the constructor,
   * in create and in the selectTokenStorage call decides which store is which. A swap still
   * compiles.
   */
  private final Provider<AuthorizationTokenBroadcaster> tokenStorageProvider;

  private final Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider;

  public TokenStorageSelectionProvider(SdkModule sdkSource,
      Provider<ZalririxSdkParameters> sdkParametersProvider,
      Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider) {
    this.sdkSource = sdkSource;
    this.sdkParametersProvider = sdkParametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
  }

  @Override
  public AuthorizationTokenBroadcaster get() {
    // Both candidate Providers are invoked on every get before selectTokenStorage runs, so each
    // must be able to supply a value whatever the parameters are.
    return provideTokenStorage(sdkSource, sdkParametersProvider.get(), tokenStorageProvider.get(), oidcTokenStorageProvider.get());
  }

  public static TokenStorageSelectionProvider create(SdkModule sdkSource,
      Provider<ZalririxSdkParameters> sdkParametersProvider,
      Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider) {
    return new TokenStorageSelectionProvider(sdkSource, sdkParametersProvider, tokenStorageProvider, oidcTokenStorageProvider);
  }

  public static AuthorizationTokenBroadcaster provideTokenStorage(SdkModule sdkSource,
      ZalririxSdkParameters sdkParameters, AuthorizationTokenBroadcaster tokenStorage,
      AuthorizationTokenBroadcaster oidcTokenStorage) {
    // selectTokenStorage receives the parameters first, then tokenStorage, then oidcTokenStorage.
    return Preconditions.checkNotNullFromProvides(sdkSource.selectTokenStorage(sdkParameters, tokenStorage, oidcTokenStorage));
  }
}
