package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class AuthValidatorProvider implements injection.Provider {
  private final SdkModule module;

  private final providers.ValueProvider parametersProvider;

  private final providers.ValueProvider tokenStorageProvider;

  private final providers.ValueProvider oidcServiceProvider;

  private final providers.ValueProvider scopeProvider;

  public AuthValidatorProvider(SdkModule module,
      providers.ValueProvider parametersProvider,
      providers.ValueProvider tokenStorageProvider,
      providers.ValueProvider oidcServiceProvider,
      providers.ValueProvider scopeProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcServiceProvider = oidcServiceProvider;
    this.scopeProvider = scopeProvider;
  }

  public static AuthValidatorProvider create(SdkModule module,
      providers.ValueProvider parametersProvider,
      providers.ValueProvider tokenStorageProvider,
      providers.ValueProvider oidcServiceProvider,
      providers.ValueProvider scopeProvider) {
    return new AuthValidatorProvider(module, parametersProvider, tokenStorageProvider, oidcServiceProvider, scopeProvider);
  }

  @Override
  public TokenValidator get() {
    // Resolves parameters, token storage, OIDC service and scope on each call. Nothing is cached,
    // and each cast must match its provider.
    return provideAuthValidator(module, (ZalririxSdkParameters) parametersProvider.get(), (AuthorizationTokenBroadcaster) tokenStorageProvider.get(), (OpenIdConnectService) oidcServiceProvider.get(), (CoroutineUtils.CoroutineScope) scopeProvider.get());
  }

  public static TokenValidator provideAuthValidator(SdkModule module,
      ZalririxSdkParameters parameters,
      AuthorizationTokenBroadcaster tokenStorage,
      OpenIdConnectService oidcService, CoroutineUtils.CoroutineScope scope) {
    // Argument order follows createOpenIdConnectAuthenticator: parameters, token storage, service,
    // scope. All four types differ, so a swap fails to compile.
    return injection.ParameterMapper.checkNotNull(module.createOpenIdConnectAuthenticator(parameters, tokenStorage, oidcService, scope));
  }
}
