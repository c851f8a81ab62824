/*
 * Dagger factory for the TokenValidator that the module builds as an OpenID Connect authenticator.
 * Each get call resolves four values from untyped providers: SDK parameters, the token
 * broadcaster, the OIDC service and a coroutine scope. It casts them and passes them to
 * provideAuthValidator, which delegates to the module and rejects a null result. The static create
 * and provideAuthValidator let generated code build either the factory or the value directly.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class AuthValidatorProvider implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider parametersProvider;

  private final javax.inject.Provider tokenStorageProvider;

  private final javax.inject.Provider oidcServiceProvider;

  private final javax.inject.Provider scopeProvider;

  public AuthValidatorProvider(SdkModule module,
      javax.inject.Provider parametersProvider,
      javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider oidcServiceProvider,
      javax.inject.Provider scopeProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcServiceProvider = oidcServiceProvider;
    this.scopeProvider = scopeProvider;
  }

  public static AuthValidatorProvider create(SdkModule module,
      javax.inject.Provider parametersProvider,
      javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider oidcServiceProvider,
      javax.inject.Provider scopeProvider) {
    return new AuthValidatorProvider(module, parametersProvider, tokenStorageProvider, oidcServiceProvider, scopeProvider);
  }

  @Override
  public TokenValidator get() {
    // All four providers are asked again on each call, so whether instances are shared depends on
    // how those providers are scoped. A provider of the wrong type fails here with
    // ClassCastException.
    return provideAuthValidator(module, (ZalririxSdkParameters) parametersProvider.get(), (AuthorizationTokenBroadcaster) tokenStorageProvider.get(), (OpenIdConnectService) oidcServiceProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get());
  }

  public static TokenValidator provideAuthValidator(SdkModule module,
      ZalririxSdkParameters parameters,
      AuthorizationTokenBroadcaster tokenStorage,
      OpenIdConnectService oidcService, kotlinx.coroutines.CoroutineScope scope) {
    // Dagger's provides check throws instead of letting a null validator be injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createOpenIdConnectAuthenticator(parameters, tokenStorage, oidcService, scope));
  }
}
