package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigFactory2 implements k6.f_2<HeaderInterceptor> {
  private final SdkModule sdkModule;

  private final l6.a_2<ZalririxSdkParameters> parametersProvider;

  public ConfigFactory2(SdkModule sdkModule,
      l6.a_2<ZalririxSdkParameters> parametersProvider) {
    this.sdkModule = sdkModule;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return provideConfig(sdkModule, parametersProvider.get());
  }

  public static HeaderInterceptor provideConfig(SdkModule instance,
      ZalririxSdkParameters parameters) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createFtqHeadersInterceptor(parameters));
  }

  public static ConfigFactory2 create(SdkModule sdkModule,
      l6.a_2<ZalririxSdkParameters> parametersProvider) {
    return new ConfigFactory2(sdkModule, parametersProvider);
  }
}
