/*
 * Supplies an AuthorizedRequestBuilder made by SdkModule.createTokenManager from a Context, the
 * SDK parameters, two AuthorizationTokenBroadcaster values and a TokenLoader. All five come from
 * javax.inject providers. get() resolves them and calls the static provideTracker, and create()
 * builds the factory from the same providers in the same order.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackerFactory implements dagger.internal.Provider<AuthorizedRequestBuilder> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ZalririxSdkParameters> parametersProvider;

  private final javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider;

  // This second AuthorizationTokenBroadcaster provider must stay apart from tokenStorageProvider, since the two
  // share a type and only their position tells them apart.
  private final javax.inject.Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider;

  private final javax.inject.Provider<TokenLoader> openIdTokenSourceProvider;

  // Arguments four and five have the same type, so the compiler cannot catch them being passed in
  // swapped order.
  public TrackerFactory(SdkModule sdkModule, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      javax.inject.Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider,
      javax.inject.Provider<TokenLoader> openIdTokenSourceProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.openIdTokenSourceProvider = openIdTokenSourceProvider;
  }

  @Override
  public AuthorizedRequestBuilder get() {
    // The providers are resolved left to right, so tokenStorageProvider is read before
    // oidcTokenStorageProvider. Each call resolves all five again and calls createTokenManager
    // again.
    return provideTracker(sdkModule, contextProvider.get(), parametersProvider.get(), tokenStorageProvider.get(), oidcTokenStorageProvider.get(), openIdTokenSourceProvider.get());
  }

  public static TrackerFactory create(SdkModule sdkModule,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      javax.inject.Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider,
      javax.inject.Provider<TokenLoader> openIdTokenSourceProvider) {
    return new TrackerFactory(sdkModule, contextProvider, parametersProvider, tokenStorageProvider, oidcTokenStorageProvider, openIdTokenSourceProvider);
  }

  public static AuthorizedRequestBuilder provideTracker(SdkModule instance, Context context,
      ZalririxSdkParameters parameters, AuthorizationTokenBroadcaster tokenStorage,
      AuthorizationTokenBroadcaster oidcTokenStorage, TokenLoader openIdTokenSource) {
    // A null from createTokenManager makes checkNotNullFromProvides throw a NullPointerException;
    // otherwise the result is returned typed as AuthorizedRequestBuilder.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTokenManager(context, parameters, tokenStorage, oidcTokenStorage, openIdTokenSource));
  }
}
