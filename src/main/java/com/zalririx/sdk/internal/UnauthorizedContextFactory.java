package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnauthorizedContextFactory implements k6.f_2<UnauthorizedContext> {
  private final SdkModule sdkModule;

  private final l6.a_2<AnonymousHttpAdapter> anonymousHttpAdapterProvider;

  // The name arrives as a plain String, so only the wiring that creates this factory decides which
  // value is passed.
  private final l6.a_2<String> nameProvider;

  private final l6.a_2<UatTokenStorage> tokenStorageProvider;

  private final l6.a_2<TokenValidator> tokenValidatorProvider;

  public UnauthorizedContextFactory(SdkModule sdkModule,
      l6.a_2<AnonymousHttpAdapter> anonymousHttpAdapterProvider,
      l6.a_2<String> nameProvider, l6.a_2<UatTokenStorage> tokenStorageProvider,
      l6.a_2<TokenValidator> tokenValidatorProvider) {
    this.sdkModule = sdkModule;
    this.anonymousHttpAdapterProvider = anonymousHttpAdapterProvider;
    this.nameProvider = nameProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.tokenValidatorProvider = tokenValidatorProvider;
  }

  @Override
  public UnauthorizedContext get() {
    return provideUnauthorizedContext(sdkModule, anonymousHttpAdapterProvider.get(), nameProvider.get(), tokenStorageProvider.get(), tokenValidatorProvider.get());
  }

  public static UnauthorizedContext provideUnauthorizedContext(SdkModule instance,
      AnonymousHttpAdapter anonymousHttpAdapter, String name, UatTokenStorage tokenStorage,
      TokenValidator tokenValidator) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createUnauthorizedContext(anonymousHttpAdapter, name, tokenStorage, tokenValidator));
  }

  public static UnauthorizedContextFactory create(SdkModule sdkModule,
      l6.a_2<AnonymousHttpAdapter> anonymousHttpAdapterProvider,
      l6.a_2<String> nameProvider, l6.a_2<UatTokenStorage> tokenStorageProvider,
      l6.a_2<TokenValidator> tokenValidatorProvider) {
    return new UnauthorizedContextFactory(sdkModule, anonymousHttpAdapterProvider, nameProvider, tokenStorageProvider, tokenValidatorProvider);
  }
}
