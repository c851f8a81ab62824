package com.zalririx.sdk.internal;

import retrofit2.G_2;

public final class LocationApiProvider implements injection.Provider {
  private final SdkModule module;

  private final providers.ValueProvider retrofitProvider;

  public LocationApiProvider(SdkModule module, providers.ValueProvider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerCareService get() {
    // Despite the class name, this builds a CustomerCareService through
    // createCustomerCareHttpAdapter. The dependency is fetched again on each call.
    return provideLocationApi(module, (G_2) retrofitProvider.get());
  }

  public static CustomerCareService provideLocationApi(SdkModule module, G_2 retrofit) {
    return injection.ParameterMapper.checkNotNull(module.createCustomerCareHttpAdapter(retrofit));
  }

  public static LocationApiProvider create(SdkModule module,
      providers.ValueProvider retrofitProvider) {
    return new LocationApiProvider(module, retrofitProvider);
  }
}
