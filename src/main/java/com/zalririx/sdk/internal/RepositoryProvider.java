package com.zalririx.sdk.internal;

public final class RepositoryProvider implements injection.Provider {
  private final SdkModule module;

  private final providers.ValueProvider configProvider;

  public RepositoryProvider(SdkModule module,
      providers.ValueProvider configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public HeaderInjectingInterceptor get() {
    // Fetches the HttpConfig on each call and hands it to createCustomHeadersInterceptor. The cast
    // fails with ClassCastException on another type.
    return provideRepository(module, (HttpConfig) configProvider.get());
  }

  public static RepositoryProvider create(SdkModule module,
      providers.ValueProvider configProvider) {
    return new RepositoryProvider(module, configProvider);
  }

  public static HeaderInjectingInterceptor provideRepository(SdkModule module, HttpConfig config) {
    return injection.ParameterMapper.checkNotNull(module.createCustomHeadersInterceptor(config));
  }
}
