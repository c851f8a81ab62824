/*
 * Produces a CommunityDataSource from a Retrofit instance via
 * ServiceFactory3.createTrackingTokenStorage. get() takes the Retrofit from its provider on each
 * call and passes it to the static provide, which throws a NullPointerException if the factory
 * returns null.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides a non-nullable instance of {@linkplain CommunityDataSource}.
 */
public final class RetrofitServiceProvider implements dagger.internal.Factory {
  private final ServiceFactory3 module;
  private final javax.inject.Provider retrofitProvider;

  public RetrofitServiceProvider(ServiceFactory3 serviceFactory3, javax.inject.Provider valueProvider) {
    module = serviceFactory3;
    retrofitProvider = valueProvider;
  }

  @Override public CommunityDataSource get() {
    // A provider yielding anything other than a Retrofit fails here with ClassCastException.
    return provide(module, (Retrofit) retrofitProvider.get());
  }

  public static CommunityDataSource provide(ServiceFactory3 serviceFactory3, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(serviceFactory3.createTrackingTokenStorage(retrofit));
  }

  public static RetrofitServiceProvider create(ServiceFactory3 serviceFactory3, javax.inject.Provider valueProvider) {
    return new RetrofitServiceProvider(serviceFactory3, valueProvider);
  }
}
