/*
 * Supplies a HeaderInterceptor built by SdkModule.createFtqHeadersInterceptor from the
 * ZalririxSdkParameters that parametersProvider yields. get() reads the provider and delegates to
 * the static provideConfig. create() just calls the constructor.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigFactory2 implements dagger.internal.Provider<HeaderInterceptor> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<ZalririxSdkParameters> parametersProvider;

  public ConfigFactory2(SdkModule sdkModule,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider) {
    this.sdkModule = sdkModule;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // No result is kept, so a second get() reads the parameters again and calls the module again.
    return provideConfig(sdkModule, parametersProvider.get());
  }

  public static HeaderInterceptor provideConfig(SdkModule instance,
      ZalririxSdkParameters parameters) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFtqHeadersInterceptor(parameters));
  }

  public static ConfigFactory2 create(SdkModule sdkModule,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider) {
    return new ConfigFactory2(sdkModule, parametersProvider);
  }
}
