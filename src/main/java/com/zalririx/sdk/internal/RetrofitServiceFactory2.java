package com.zalririx.sdk.internal;

import retrofit2.G_2;

public final class RetrofitServiceFactory2 implements InjectionSupport.Provider {
  private final SdkSource component;

  private final InjectionProviders.Supplier retrofitProvider;

  public RetrofitServiceFactory2(SdkSource component, InjectionProviders.Supplier retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached here: every call asks the supplier again, and the cast throws
   * ClassCastException if it yields something other than G_2.
   */
  @Override
  public PageApi get() {
    return createService(component, (G_2) retrofitProvider.get());
  }

  /**
   * Static so callers already holding a G_2 can skip the supplier.
   */
  public static PageApi createService(final SdkSource component, final G_2 retrofit) {
    return InjectionSupport.ParameterMapper.map(component.createTariffHttpAdapter(retrofit));
  }

  public static RetrofitServiceFactory2 create(
      SdkSource component, InjectionProviders.Supplier retrofitProvider) {
    return new RetrofitServiceFactory2(component, retrofitProvider);
  }
}
