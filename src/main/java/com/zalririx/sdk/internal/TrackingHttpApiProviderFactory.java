/*
 * Dagger factory that builds a TrackingHttpApi through ServiceFactory3.createRemoteSource from
 * five dependencies: Retrofit, a TrackingTokenStorage, a StringProvider2, an EventSubmitter and a
 * CoroutineScope. The constructor and create only store the instance and the five raw suppliers.
 * get reads each supplier once per call, casts the values and forwards them in a fixed order to
 * the static provide, which rejects a null result.
 */
package com.zalririx.sdk.internal;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TrackingHttpApiProviderFactory implements Factory {
  private final ServiceFactory3 serviceFactory;

  private final Provider retrofitSupplier;

  private final Provider tokenStorageSupplier;

  private final Provider authorizationReceiverSupplier;

  private final Provider eventSubmitterSupplier;

  private final Provider coroutineScopeSupplier;

  public TrackingHttpApiProviderFactory(ServiceFactory3 serviceFactory, Provider retrofitSupplier,
      Provider tokenStorageSupplier, Provider authorizationReceiverSupplier,
      Provider eventSubmitterSupplier, Provider coroutineScopeSupplier) {
    this.serviceFactory = serviceFactory;
    this.retrofitSupplier = retrofitSupplier;
    this.tokenStorageSupplier = tokenStorageSupplier;
    this.authorizationReceiverSupplier = authorizationReceiverSupplier;
    this.eventSubmitterSupplier = eventSubmitterSupplier;
    this.coroutineScopeSupplier = coroutineScopeSupplier;
  }

  @Override
  public TrackingHttpApi get() {
    // Every cast must match what its supplier yields; authorizationReceiverSupplier, for example,
    // is cast to StringProvider2. A mismatched binding throws ClassCastException here rather than
    // at construction.
    return provide(serviceFactory, (Retrofit) retrofitSupplier.get(), (TrackingTokenStorage) tokenStorageSupplier.get(), (StringProvider2) authorizationReceiverSupplier.get(), (EventSubmitter) eventSubmitterSupplier.get(), (kotlinx.coroutines.CoroutineScope) coroutineScopeSupplier.get());
  }

  public static TrackingHttpApi provide(ServiceFactory3 instance, Retrofit retrofit,
      TrackingTokenStorage trackingTokenStorage, StringProvider2 authorizationReceiver,
      EventSubmitter eventSubmitter, kotlinx.coroutines.CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(instance.createRemoteSource(retrofit, trackingTokenStorage, authorizationReceiver, eventSubmitter, coroutineScope));
  }

  /**
   * The parameters follow the constructor's order. Since all five are raw Providers, swapping two
   * still compiles and fails only at the casts in get.
   */
  public static TrackingHttpApiProviderFactory create(ServiceFactory3 serviceFactory,
      Provider retrofitSupplier, Provider tokenStorageSupplier,
      Provider authorizationReceiverSupplier, Provider eventSubmitterSupplier,
      Provider coroutineScopeSupplier) {
    return new TrackingHttpApiProviderFactory(serviceFactory, retrofitSupplier, tokenStorageSupplier, authorizationReceiverSupplier, eventSubmitterSupplier, coroutineScopeSupplier);
  }
}
