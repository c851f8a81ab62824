package com.zalririx.sdk.internal;

import b8.N_2;
import k6.e_2;
import k6.f_2;
import l6.a_2;
import retrofit2.G_2;

/**
 * Five suppliers are held besides ServiceFactory3, and all of them are read on every get().
 */
public final class TrackingHttpApiProviderFactory implements f_2 {
  private final ServiceFactory3 serviceFactory;

  private final a_2 retrofitSupplier;

  private final a_2 tokenStorageSupplier;

  private final a_2 authorizationReceiverSupplier;

  private final a_2 eventSubmitterSupplier;

  private final a_2 coroutineScopeSupplier;

  public TrackingHttpApiProviderFactory(ServiceFactory3 serviceFactory, a_2 retrofitSupplier,
      a_2 tokenStorageSupplier, a_2 authorizationReceiverSupplier,
      a_2 eventSubmitterSupplier, a_2 coroutineScopeSupplier) {
    this.serviceFactory = serviceFactory;
    this.retrofitSupplier = retrofitSupplier;
    this.tokenStorageSupplier = tokenStorageSupplier;
    this.authorizationReceiverSupplier = authorizationReceiverSupplier;
    this.eventSubmitterSupplier = eventSubmitterSupplier;
    this.coroutineScopeSupplier = coroutineScopeSupplier;
  }

  @Override
  public TrackingHttpApi get() {
    // The cast order must match provide: retrofit value, token storage, authorization receiver,
    // event submitter, coroutine scope. Every supplier has the same type, so a swap shows up only
    // as a ClassCastException here.
    return provide(serviceFactory, (G_2) retrofitSupplier.get(), (TrackingTokenStorage) tokenStorageSupplier.get(), (AuthorizationClickBroadcastReceiver) authorizationReceiverSupplier.get(), (EventSubmitter) eventSubmitterSupplier.get(), (N_2) coroutineScopeSupplier.get());
  }

  /**
   * The API is built by createRemoteSource from all five values, in this order.
   */
  public static TrackingHttpApi provide(ServiceFactory3 instance, G_2 retrofit,
      TrackingTokenStorage trackingTokenStorage, AuthorizationClickBroadcastReceiver authorizationReceiver,
      EventSubmitter eventSubmitter, N_2 coroutineScope) {
    return e_2.c(instance.createRemoteSource(retrofit, trackingTokenStorage, authorizationReceiver, eventSubmitter, coroutineScope));
  }

  public static TrackingHttpApiProviderFactory create(ServiceFactory3 serviceFactory,
      a_2 retrofitSupplier, a_2 tokenStorageSupplier,
      a_2 authorizationReceiverSupplier, a_2 eventSubmitterSupplier,
      a_2 coroutineScopeSupplier) {
    return new TrackingHttpApiProviderFactory(serviceFactory, retrofitSupplier, tokenStorageSupplier, authorizationReceiverSupplier, eventSubmitterSupplier, coroutineScopeSupplier);
  }
}
