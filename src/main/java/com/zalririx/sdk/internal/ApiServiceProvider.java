package com.zalririx.sdk.internal;

import retrofit2.G_2;

public final class ApiServiceProvider implements injection.Provider{
  private final SdkModule module;

  private final providers.ValueProvider retrofitProvider;

  public ApiServiceProvider(
      SdkModule module, providers.ValueProvider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TelemetryUploadApi get() {
    // Each call fetches from retrofitProvider and asks the module again; nothing is cached here.
    // The cast fails with ClassCastException if the provider yields another type.
    return provideApi(module, (G_2) retrofitProvider.get());
  }

  public static TelemetryUploadApi provideApi(SdkModule module, G_2 retrofit) {
    return injection.ParameterMapper.checkNotNull(module.createTelemetryHttpAdapter(retrofit));
  }

  public static ApiServiceProvider create(
      SdkModule module, providers.ValueProvider retrofitProvider) {
    return new ApiServiceProvider(module, retrofitProvider);
  }
}
