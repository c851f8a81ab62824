/*
 * Dagger factory that builds a HeaderInjectingInterceptor from an HttpConfig. get takes the config
 * from its provider, and provideRepository asks the module's createCustomHeadersInterceptor for
 * it, rejecting null.
 */
package com.zalririx.sdk.internal;

public final class RepositoryProvider implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider configProvider;

  public RepositoryProvider(SdkModule module,
      javax.inject.Provider configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public HeaderInjectingInterceptor get() {
    // The config is fetched again on each call, and a provider of another type fails the cast.
    return provideRepository(module, (HttpConfig) configProvider.get());
  }

  public static RepositoryProvider create(SdkModule module,
      javax.inject.Provider configProvider) {
    return new RepositoryProvider(module, configProvider);
  }

  public static HeaderInjectingInterceptor provideRepository(SdkModule module, HttpConfig config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCustomHeadersInterceptor(config));
  }
}
