/*
 * Supplies a Retrofit instance built by SdkModule.createUnauthorizedHttpClient from the SDK
 * parameters and three interceptors: a ServerClockInterceptor, a HeaderInjectingInterceptor and a
 * HeaderInterceptor. The four inputs sit behind javax.inject providers. get() resolves them and
 * calls the static provideRetrofit, which holds the module call and the null check. create()
 * forwards to the constructor with the same argument order.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitProviderFactory implements dagger.internal.Provider<Retrofit> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<ZalririxSdkParameters> parametersProvider;

  private final javax.inject.Provider<ServerClockInterceptor> serverClockInterceptorProvider;

  private final javax.inject.Provider<HeaderInjectingInterceptor> headerInjectingInterceptorProvider;

  private final javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider;

  // The constructor only stores the providers. None of them is called here, so inputs are resolved
  // in get() rather than at construction.
  public RetrofitProviderFactory(
      SdkModule sdkModule,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<ServerClockInterceptor> serverClockInterceptorProvider,
      javax.inject.Provider<HeaderInjectingInterceptor> headerInjectingInterceptorProvider,
      javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.sdkModule = sdkModule;
    this.parametersProvider = parametersProvider;
    this.serverClockInterceptorProvider = serverClockInterceptorProvider;
    this.headerInjectingInterceptorProvider = headerInjectingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right: first the parameters, then the clock interceptor,
    // then the two header interceptors. All four are resolved again on every call, and the factory
    // keeps no Retrofit between calls.
    return provideRetrofit(sdkModule, parametersProvider.get(), serverClockInterceptorProvider.get(), headerInjectingInterceptorProvider.get(), headerInterceptorProvider.get());
  }

  public static RetrofitProviderFactory create(SdkModule sdkModule,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<ServerClockInterceptor> serverClockInterceptorProvider,
      javax.inject.Provider<HeaderInjectingInterceptor> headerInjectingInterceptorProvider,
      javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new RetrofitProviderFactory(sdkModule, parametersProvider, serverClockInterceptorProvider, headerInjectingInterceptorProvider, headerInterceptorProvider);
  }

  // A null from createUnauthorizedHttpClient ends in a NullPointerException from
  // checkNotNullFromProvides rather than a null Retrofit.
  public static Retrofit provideRetrofit(SdkModule instance, ZalririxSdkParameters parameters,
      ServerClockInterceptor serverClockInterceptor,
      HeaderInjectingInterceptor headerInjectingInterceptor, HeaderInterceptor headerInterceptor) {
    // The client's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createUnauthorizedHttpClient(parameters, serverClockInterceptor, headerInjectingInterceptor, headerInterceptor));
  }
}
