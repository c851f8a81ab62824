package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import k6.e_2;
import k6.f_2;
import l6.a_2;

/**
 * The SDK parameters are resolved from their supplier on every get().
 */
public final class OkHttpConfigProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  private final a_2 parametersSupplier;

  public OkHttpConfigProviderFactory(SdkModule sdkModule, a_2 parametersSupplier) {
    this.sdkModule = sdkModule;
    this.parametersSupplier = parametersSupplier;
  }

  @Override
  public OkHttpConfig get() {
    return provide(sdkModule, (ZalririxSdkParameters) parametersSupplier.get());
  }

  /**
   * The config is built by createHttpRequestConfiguration from the SDK parameters alone.
   */
  public static OkHttpConfig provide(SdkModule sdkModule, ZalririxSdkParameters zalririxSdkParameters
      ) {
    return e_2.c(sdkModule.createHttpRequestConfiguration(zalririxSdkParameters));
  }

  public static OkHttpConfigProviderFactory create(SdkModule sdkModule,
      a_2 parametersSupplier) {
    return new OkHttpConfigProviderFactory(sdkModule, parametersSupplier);
  }
}
