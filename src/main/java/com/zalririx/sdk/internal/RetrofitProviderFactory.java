package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitProviderFactory implements k6.f_2<Retrofit> {
  private final SdkModule sdkModule;

  private final l6.a_2<ZalririxSdkParameters> parametersProvider;

  private final l6.a_2<ServerClockInterceptor> serverClockInterceptorProvider;

  private final l6.a_2<HeaderInjectingInterceptor> headerInjectingInterceptorProvider;

  private final l6.a_2<HeaderInterceptor> headerInterceptorProvider;

  public RetrofitProviderFactory(
      SdkModule sdkModule,
      l6.a_2<ZalririxSdkParameters> parametersProvider,
      l6.a_2<ServerClockInterceptor> serverClockInterceptorProvider,
      l6.a_2<HeaderInjectingInterceptor> headerInjectingInterceptorProvider,
      l6.a_2<HeaderInterceptor> headerInterceptorProvider) {
    this.sdkModule = sdkModule;
    this.parametersProvider = parametersProvider;
    this.serverClockInterceptorProvider = serverClockInterceptorProvider;
    this.headerInjectingInterceptorProvider = headerInjectingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Every call reads all four dependencies from their providers and builds through
    // provideRetrofit, so both paths share one construction.
    return provideRetrofit(sdkModule, parametersProvider.get(), serverClockInterceptorProvider.get(), headerInjectingInterceptorProvider.get(), headerInterceptorProvider.get());
  }

  public static RetrofitProviderFactory create(SdkModule sdkModule,
      l6.a_2<ZalririxSdkParameters> parametersProvider,
      l6.a_2<ServerClockInterceptor> serverClockInterceptorProvider,
      l6.a_2<HeaderInjectingInterceptor> headerInjectingInterceptorProvider,
      l6.a_2<HeaderInterceptor> headerInterceptorProvider) {
    return new RetrofitProviderFactory(sdkModule, parametersProvider, serverClockInterceptorProvider, headerInjectingInterceptorProvider, headerInterceptorProvider);
  }

  public static Retrofit provideRetrofit(SdkModule instance, ZalririxSdkParameters parameters,
      ServerClockInterceptor serverClockInterceptor,
      HeaderInjectingInterceptor headerInjectingInterceptor, HeaderInterceptor headerInterceptor) {
    // The client's result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createUnauthorizedHttpClient(parameters, serverClockInterceptor, headerInjectingInterceptor, headerInterceptor));
  }
}
