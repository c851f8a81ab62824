/*
 * Dagger factory that builds the HttpCallbackRegistrar from a Context, the ZalririxSdkParameters
 * and Retrofit by calling createSdkCore on a ServiceFactory3. The constructor and create store the
 * instance and three raw suppliers. get reads one value from each supplier, casts it and calls the
 * static provide.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class HttpCallbackRegistrarProviderFactory implements Factory {
  private final ServiceFactory3 serviceFactory;

  private final Provider contextSupplier;

  private final Provider parametersSupplier;

  private final Provider retrofitSupplier;

  public HttpCallbackRegistrarProviderFactory(
      ServiceFactory3 serviceFactory, Provider contextSupplier,
      Provider parametersSupplier, Provider retrofitSupplier) {
    this.serviceFactory = serviceFactory;
    this.contextSupplier = contextSupplier;
    this.parametersSupplier = parametersSupplier;
    this.retrofitSupplier = retrofitSupplier;
  }

  /**
   * The suppliers are taken in the constructor's order: Context, then parameters, then Retrofit.
   * Because they are raw Providers, swapping two still compiles and fails only later, at the casts
   * in get.
   */
  public static HttpCallbackRegistrarProviderFactory create(ServiceFactory3 serviceFactory,
      Provider contextSupplier, Provider parametersSupplier,
      Provider retrofitSupplier) {
    return new HttpCallbackRegistrarProviderFactory(serviceFactory, contextSupplier, parametersSupplier, retrofitSupplier);
  }

  @Override
  public HttpCallbackRegistrar get() {
    // The three casts must follow the order in provide: Context, then ZalririxSdkParameters, then
    // Retrofit.
    return provide(serviceFactory, (Context) contextSupplier.get(), (ZalririxSdkParameters) parametersSupplier.get(), (Retrofit) retrofitSupplier.get());
  }

  public static HttpCallbackRegistrar provide(ServiceFactory3 instance,
      Context context, ZalririxSdkParameters zalririxSdkParameters, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when createSdkCore returns null.
    return Preconditions.checkNotNullFromProvides(instance.createSdkCore(context, zalririxSdkParameters, retrofit));
  }
}
