/*
 * Dagger factory for a CustomerCareService. get takes a Retrofit instance from its provider, and
 * provideLocationApi asks the module for the customer-care HTTP adapter built on it, rejecting
 * null.
 */
package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

public final class LocationApiProvider implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider retrofitProvider;

  public LocationApiProvider(SdkModule module, javax.inject.Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerCareService get() {
    // Retrofit is fetched anew from the provider on each call.
    return provideLocationApi(module, (Retrofit) retrofitProvider.get());
  }

  public static CustomerCareService provideLocationApi(SdkModule module, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCustomerCareHttpAdapter(retrofit));
  }

  public static LocationApiProvider create(SdkModule module,
      javax.inject.Provider retrofitProvider) {
    return new LocationApiProvider(module, retrofitProvider);
  }
}
