package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import k6.e_2;
import k6.f_2;
import l6.a_2;
import retrofit2.G_2;

/**
 * This uses ServiceFactory3 rather than SdkModule. The context, parameters and retrofit value are
 * read from their suppliers on every get().
 */
public final class HttpCallbackRegistrarProviderFactory implements f_2 {
  private final ServiceFactory3 serviceFactory;

  private final a_2 contextSupplier;

  private final a_2 parametersSupplier;

  private final a_2 retrofitSupplier;

  public HttpCallbackRegistrarProviderFactory(
      ServiceFactory3 serviceFactory, a_2 contextSupplier,
      a_2 parametersSupplier, a_2 retrofitSupplier) {
    this.serviceFactory = serviceFactory;
    this.contextSupplier = contextSupplier;
    this.parametersSupplier = parametersSupplier;
    this.retrofitSupplier = retrofitSupplier;
  }

  public static HttpCallbackRegistrarProviderFactory create(ServiceFactory3 serviceFactory,
      a_2 contextSupplier, a_2 parametersSupplier,
      a_2 retrofitSupplier) {
    return new HttpCallbackRegistrarProviderFactory(serviceFactory, contextSupplier, parametersSupplier, retrofitSupplier);
  }

  @Override
  public HttpCallbackRegistrar get() {
    // The three casts must follow the order in provide: Context, then ZalririxSdkParameters, then
    // G_2.
    return provide(serviceFactory, (Context) contextSupplier.get(), (ZalririxSdkParameters) parametersSupplier.get(), (G_2) retrofitSupplier.get());
  }

  /**
   * The registrar comes from createSdkCore, built from the context, the SDK parameters and the
   * given retrofit value.
   */
  public static HttpCallbackRegistrar provide(ServiceFactory3 instance,
      Context context, ZalririxSdkParameters zalririxSdkParameters, G_2 retrofit) {
    return e_2.c(instance.createSdkCore(context, zalririxSdkParameters, retrofit));
  }
}
