/*
 * Dagger factory for OpenIDConnectMigrationSupport, which receives both a current and a legacy
 * token broadcaster. Each get call resolves seven values from untyped providers: SDK parameters,
 * two AuthorizationTokenBroadcaster instances, the device id repository, Retrofit, the session and
 * a coroutine scope. It passes them in that order to provideMigrationSupport. That static method
 * delegates to the module's createOpenIdConnectMigrationSupport and lets Dagger reject a null
 * result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.Retrofit;

public final class MigrationSupportProvider implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider parametersProvider;

  /**
   * Supplies the current token broadcaster. It has the same type as legacyTokenStorageProvider, so
   * swapping the two constructor arguments would still compile but would hand the stores over the
   * wrong way round.
   */
  private final javax.inject.Provider tokenStorageProvider;

  private final javax.inject.Provider legacyTokenStorageProvider;

  private final javax.inject.Provider deviceIdProvider;

  private final javax.inject.Provider retrofitProvider;

  private final javax.inject.Provider sessionProvider;

  private final javax.inject.Provider scopeProvider;

  public MigrationSupportProvider(SdkModule module, javax.inject.Provider parametersProvider,
      javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider legacyTokenStorageProvider, javax.inject.Provider deviceIdProvider,
      javax.inject.Provider retrofitProvider, javax.inject.Provider sessionProvider,
      javax.inject.Provider scopeProvider) {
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
    // The two broadcasters are told apart only by position, current before legacy, so this order
    // must match provideMigrationSupport. Every cast throws ClassCastException if its provider
    // returns another type.
    return provideMigrationSupport(module, (ZalririxSdkParameters) parametersProvider.get(), (AuthorizationTokenBroadcaster) tokenStorageProvider.get(), (AuthorizationTokenBroadcaster) legacyTokenStorageProvider.get(), (DeviceIdRepository) deviceIdProvider.get(), (Retrofit) retrofitProvider.get(), (Session) sessionProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get());
  }

  public static OpenIDConnectMigrationSupport provideMigrationSupport(SdkModule module,
      ZalririxSdkParameters parameters,
      AuthorizationTokenBroadcaster tokenStorage,
      AuthorizationTokenBroadcaster legacyTokenStorage, DeviceIdRepository deviceId,
      Retrofit retrofit, Session session,
      kotlinx.coroutines.CoroutineScope scope) {
    // All seven values reach the module unchanged, and Dagger's provides check turns a null return
    // into an exception.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createOpenIdConnectMigrationSupport(parameters, tokenStorage, legacyTokenStorage, deviceId, retrofit, session, scope));
  }

  public static MigrationSupportProvider create(SdkModule module,
      javax.inject.Provider parametersProvider,
      javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider legacyTokenStorageProvider,
      javax.inject.Provider deviceIdProvider, javax.inject.Provider retrofitProvider,
      javax.inject.Provider sessionProvider,
      javax.inject.Provider scopeProvider) {
    return new MigrationSupportProvider(module, parametersProvider, tokenStorageProvider, legacyTokenStorageProvider, deviceIdProvider, retrofitProvider, sessionProvider, scopeProvider);
  }
}
