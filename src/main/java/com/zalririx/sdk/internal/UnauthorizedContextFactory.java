/*
 * Supplies an UnauthorizedContext built by SdkModule.createUnauthorizedContext from an
 * AnonymousHttpAdapter, a String name, an AuthorizationTokenBroadcaster and a TokenValidator.
 * get() resolves the four providers and calls the static provideUnauthorizedContext. create()
 * passes the same providers to the constructor.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnauthorizedContextFactory implements dagger.internal.Provider<UnauthorizedContext> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<AnonymousHttpAdapter> anonymousHttpAdapterProvider;

  // The name arrives through a plain String provider and is passed on without any check here, so
  // how null or empty is handled rests with createUnauthorizedContext.
  private final javax.inject.Provider<String> nameProvider;

  private final javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider;

  private final javax.inject.Provider<TokenValidator> tokenValidatorProvider;

  public UnauthorizedContextFactory(SdkModule sdkModule,
      javax.inject.Provider<AnonymousHttpAdapter> anonymousHttpAdapterProvider,
      javax.inject.Provider<String> nameProvider, javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      javax.inject.Provider<TokenValidator> tokenValidatorProvider) {
    this.sdkModule = sdkModule;
    this.anonymousHttpAdapterProvider = anonymousHttpAdapterProvider;
    this.nameProvider = nameProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.tokenValidatorProvider = tokenValidatorProvider;
  }

  @Override
  public UnauthorizedContext get() {
    // Providers are read left to right on every call. Nothing is cached, so each get() calls
    // createUnauthorizedContext again.
    return provideUnauthorizedContext(sdkModule, anonymousHttpAdapterProvider.get(), nameProvider.get(), tokenStorageProvider.get(), tokenValidatorProvider.get());
  }

  // Static, so a caller holding a module and ready values can build the context without a factory;
  // a null result surfaces as a NullPointerException.
  public static UnauthorizedContext provideUnauthorizedContext(SdkModule instance,
      AnonymousHttpAdapter anonymousHttpAdapter, String name, AuthorizationTokenBroadcaster tokenStorage,
      TokenValidator tokenValidator) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createUnauthorizedContext(anonymousHttpAdapter, name, tokenStorage, tokenValidator));
  }

  public static UnauthorizedContextFactory create(SdkModule sdkModule,
      javax.inject.Provider<AnonymousHttpAdapter> anonymousHttpAdapterProvider,
      javax.inject.Provider<String> nameProvider, javax.inject.Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      javax.inject.Provider<TokenValidator> tokenValidatorProvider) {
    return new UnauthorizedContextFactory(sdkModule, anonymousHttpAdapterProvider, nameProvider, tokenStorageProvider, tokenValidatorProvider);
  }
}
