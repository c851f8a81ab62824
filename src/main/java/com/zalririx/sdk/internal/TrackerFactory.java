package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackerFactory implements k6.f_2<AuthorizedRequestBuilder> {
  private final SdkModule sdkModule;

  private final l6.a_2<Context> contextProvider;

  private final l6.a_2<ZalririxSdkParameters> parametersProvider;

  private final l6.a_2<UatTokenStorage> tokenStorageProvider;

  // This second UatTokenStorage provider must stay apart from tokenStorageProvider, since the two
  // share a type and only their position tells them apart.
  private final l6.a_2<UatTokenStorage> oidcTokenStorageProvider;

  private final l6.a_2<OpenIdTokenSource> openIdTokenSourceProvider;

  public TrackerFactory(SdkModule sdkModule, l6.a_2<Context> contextProvider,
      l6.a_2<ZalririxSdkParameters> parametersProvider,
      l6.a_2<UatTokenStorage> tokenStorageProvider,
      l6.a_2<UatTokenStorage> oidcTokenStorageProvider,
      l6.a_2<OpenIdTokenSource> openIdTokenSourceProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.openIdTokenSourceProvider = openIdTokenSourceProvider;
  }

  @Override
  public AuthorizedRequestBuilder get() {
    return provideTracker(sdkModule, contextProvider.get(), parametersProvider.get(), tokenStorageProvider.get(), oidcTokenStorageProvider.get(), openIdTokenSourceProvider.get());
  }

  public static TrackerFactory create(SdkModule sdkModule,
      l6.a_2<Context> contextProvider,
      l6.a_2<ZalririxSdkParameters> parametersProvider,
      l6.a_2<UatTokenStorage> tokenStorageProvider,
      l6.a_2<UatTokenStorage> oidcTokenStorageProvider,
      l6.a_2<OpenIdTokenSource> openIdTokenSourceProvider) {
    return new TrackerFactory(sdkModule, contextProvider, parametersProvider, tokenStorageProvider, oidcTokenStorageProvider, openIdTokenSourceProvider);
  }

  // Argument order matters: tokenStorage and oidcTokenStorage share a type, so swapping them still
  // compiles but passes each storage in the other's place.
  public static AuthorizedRequestBuilder provideTracker(SdkModule instance, Context context,
      ZalririxSdkParameters parameters, UatTokenStorage tokenStorage,
      UatTokenStorage oidcTokenStorage, OpenIdTokenSource openIdTokenSource) {
    return k6.e_2.c(instance.createTokenManager(context, parameters, tokenStorage, oidcTokenStorage, openIdTokenSource));
  }
}
