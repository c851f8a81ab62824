package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.G_2;

public final class MigrationSupportProvider implements injection.Provider {
  private final SdkModule module;

  private final providers.ValueProvider parametersProvider;

  private final providers.ValueProvider tokenStorageProvider;

  private final providers.ValueProvider legacyTokenStorageProvider;

  private final providers.ValueProvider deviceIdProvider;

  private final providers.ValueProvider retrofitProvider;

  private final providers.ValueProvider sessionProvider;

  private final providers.ValueProvider scopeProvider;

  /**
   * Both token storage providers yield AuthorizationTokenBroadcaster. tokenStorageProvider feeds
   * the current storage and legacyTokenStorageProvider the legacy one.
   */
  public MigrationSupportProvider(SdkModule module, providers.ValueProvider parametersProvider,
      providers.ValueProvider tokenStorageProvider,
      providers.ValueProvider legacyTokenStorageProvider, providers.ValueProvider deviceIdProvider,
      providers.ValueProvider retrofitProvider, providers.ValueProvider sessionProvider,
      providers.ValueProvider scopeProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.legacyTokenStorageProvider = legacyTokenStorageProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public OpenIDConnectMigrationSupport get() {
    // Every dependency is fetched from its provider on each call. Each cast must match what its
    // provider yields, or get() fails with ClassCastException.
    return provideMigrationSupport(module, (ZalririxSdkParameters) parametersProvider.get(), (AuthorizationTokenBroadcaster) tokenStorageProvider.get(), (AuthorizationTokenBroadcaster) legacyTokenStorageProvider.get(), (IdentifiedValue) deviceIdProvider.get(), (G_2) retrofitProvider.get(), (Session) sessionProvider.get(), (CoroutineUtils.CoroutineScope) scopeProvider.get());
  }

  public static OpenIDConnectMigrationSupport provideMigrationSupport(SdkModule module,
      ZalririxSdkParameters parameters,
      AuthorizationTokenBroadcaster tokenStorage,
      AuthorizationTokenBroadcaster legacyTokenStorage, IdentifiedValue deviceId,
      G_2 retrofit, Session session,
      CoroutineUtils.CoroutineScope scope) {
    // tokenStorage and legacyTokenStorage share one type, so swapping them still compiles. Keep
    // the order: parameters, current storage, legacy storage, then the rest.
    return injection.ParameterMapper.checkNotNull(module.createOpenIdConnectMigrationSupport(parameters, tokenStorage, legacyTokenStorage, deviceId, retrofit, session, scope));
  }

  public static MigrationSupportProvider create(SdkModule module,
      providers.ValueProvider parametersProvider,
      providers.ValueProvider tokenStorageProvider,
      providers.ValueProvider legacyTokenStorageProvider,
      providers.ValueProvider deviceIdProvider, providers.ValueProvider retrofitProvider,
      providers.ValueProvider sessionProvider,
      providers.ValueProvider scopeProvider) {
    return new MigrationSupportProvider(module, parametersProvider, tokenStorageProvider, legacyTokenStorageProvider, deviceIdProvider, retrofitProvider, sessionProvider, scopeProvider);
  }
}
