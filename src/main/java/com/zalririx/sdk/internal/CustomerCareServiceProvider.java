/*
 * Dagger factory that turns a CustomerCareService into the public CustomerCareProvider. get
 * fetches the service from its provider, and provideCustomerCareProvider asks the module to build
 * the provider around it, rejecting a null result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;

public final class CustomerCareServiceProvider implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider customerCareServiceProvider;

  public CustomerCareServiceProvider(SdkModule module,
      javax.inject.Provider customerCareServiceProvider) {
    this.module = module;
    this.customerCareServiceProvider = customerCareServiceProvider;
  }

  @Override
  public CustomerCareProvider get() {
    // The untyped provider is cast to CustomerCareService on every call, so a provider of another
    // type fails here with ClassCastException.
    return provideCustomerCareProvider(module, (CustomerCareService) customerCareServiceProvider.get());
  }

  public static CustomerCareProvider provideCustomerCareProvider(SdkModule module,
      CustomerCareService customerCareService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCustomerCareProvider(customerCareService));
  }

  public static CustomerCareServiceProvider create(SdkModule module,
      javax.inject.Provider customerCareServiceProvider) {
    return new CustomerCareServiceProvider(module, customerCareServiceProvider);
  }
}
