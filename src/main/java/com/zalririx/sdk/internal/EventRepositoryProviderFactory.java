/*
 * Dagger factory that makes an EventRepository from Retrofit by calling createAuthorizedClient on
 * a ServiceFactory3 rather than on SdkModule. get casts the raw supplier's value to Retrofit and
 * hands it, with the stored instance, to provide.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EventRepositoryProviderFactory implements Factory {
  private final ServiceFactory3 serviceFactory;

  private final Provider retrofitSupplier;

  public static EventRepositoryProviderFactory create(ServiceFactory3 serviceFactory,
      Provider retrofitSupplier) {
    return new EventRepositoryProviderFactory(serviceFactory, retrofitSupplier);
  }

  @Override
  public EventRepository get() {
    return provide(serviceFactory, (Retrofit) retrofitSupplier.get());
  }

  public EventRepositoryProviderFactory(ServiceFactory3 serviceFactory, Provider retrofitSupplier) {
    this.serviceFactory = serviceFactory;
    this.retrofitSupplier = retrofitSupplier;
  }

  public static EventRepository provide(final ServiceFactory3 instance,
      final Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null client from createAuthorizedClient with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createAuthorizedClient(retrofit));
  }
}
