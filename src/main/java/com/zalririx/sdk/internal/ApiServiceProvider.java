/*
 * Dagger factory for the TelemetryUploadApi. Each get call takes a Retrofit instance from the
 * injected provider and passes it with the module to provideApi. provideApi asks the module for
 * the telemetry HTTP adapter and rejects a null result.
 */
package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements dagger.internal.Factory{
  private final SdkModule module;

  private final javax.inject.Provider retrofitProvider;

  public ApiServiceProvider(
      SdkModule module, javax.inject.Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TelemetryUploadApi get() {
    // The provider is untyped, so this cast throws ClassCastException if it supplies anything
    // other than Retrofit.
    return provideApi(module, (Retrofit) retrofitProvider.get());
  }

  public static TelemetryUploadApi provideApi(SdkModule module, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTelemetryHttpAdapter(retrofit));
  }

  public static ApiServiceProvider create(
      SdkModule module, javax.inject.Provider retrofitProvider) {
    return new ApiServiceProvider(module, retrofitProvider);
  }
}
