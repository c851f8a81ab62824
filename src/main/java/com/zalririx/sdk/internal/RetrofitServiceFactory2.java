package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory2 implements dagger.internal.Factory {
  private final SdkModule component;

  private final javax.inject.Provider retrofitProvider;

  public RetrofitServiceFactory2(SdkModule component, javax.inject.Provider retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached here: every call asks the supplier again, and the cast throws
   * ClassCastException if it yields something other than Retrofit.
   */
  @Override
  public PageApi get() {
    return createService(component, (Retrofit) retrofitProvider.get());
  }

  /**
   * Static so callers already holding a Retrofit can skip the supplier.
   */
  public static PageApi createService(final SdkModule component, final Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createTariffHttpAdapter(retrofit));
  }

  public static RetrofitServiceFactory2 create(
      SdkModule component, javax.inject.Provider retrofitProvider) {
    return new RetrofitServiceFactory2(component, retrofitProvider);
  }
}
