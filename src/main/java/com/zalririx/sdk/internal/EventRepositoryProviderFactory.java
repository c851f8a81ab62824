package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;
import l6.a_2;
import retrofit2.G_2;

/**
 * This uses ServiceFactory3, and the retrofit value is read from its supplier on every get().
 */
public final class EventRepositoryProviderFactory implements f_2 {
  private final ServiceFactory3 serviceFactory;

  private final a_2 retrofitSupplier;

  public static EventRepositoryProviderFactory create(ServiceFactory3 serviceFactory,
      a_2 retrofitSupplier) {
    return new EventRepositoryProviderFactory(serviceFactory, retrofitSupplier);
  }

  @Override
  public EventRepository get() {
    return provide(serviceFactory, (G_2) retrofitSupplier.get());
  }

  public EventRepositoryProviderFactory(ServiceFactory3 serviceFactory, a_2 retrofitSupplier) {
    this.serviceFactory = serviceFactory;
    this.retrofitSupplier = retrofitSupplier;
  }

  /**
   * The repository is whatever createAuthorizedClient returns for the given retrofit value.
   */
  public static EventRepository provide(final ServiceFactory3 instance,
      final G_2 retrofit) {
    return e_2.c(instance.createAuthorizedClient(retrofit));
  }
}
