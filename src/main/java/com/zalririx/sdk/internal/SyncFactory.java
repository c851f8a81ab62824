package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.Retrofit;

public final class SyncFactory implements di.Provider {
	  private final SdkSource module;

	  private final inject.Provider parametersProvider;

	  private final inject.Provider authenticatorProvider;

	  private final inject.Provider serverClockProvider;

	  private final inject.Provider headerInjectingProvider;

	  private final inject.Provider headerInterceptorProvider;

	  /**
	   * Five raw providers follow the module. The two header providers are easy to swap, and a
	   * swap only fails at the casts in get().
	   */
	  public SyncFactory(
	      SdkSource module,
	      inject.Provider parametersProvider,
	      inject.Provider authenticatorProvider,
	      inject.Provider serverClockProvider,
	      inject.Provider headerInjectingProvider,
	      inject.Provider headerInterceptorProvider) {
	    this.module = module;
	    this.parametersProvider = parametersProvider;
	    this.authenticatorProvider = authenticatorProvider;
	    this.serverClockProvider = serverClockProvider;
	    this.headerInjectingProvider = headerInjectingProvider;
	    this.headerInterceptorProvider = headerInterceptorProvider;
	  }

	  public static SyncFactory create(
	      SdkSource module,
	      inject.Provider parametersProvider,
	      inject.Provider authenticatorProvider,
	      inject.Provider serverClockProvider,
	      inject.Provider headerInjectingProvider,
	      inject.Provider headerInterceptorProvider) {
	    return new SyncFactory(
	        module,
	        parametersProvider,
	        authenticatorProvider,
	        serverClockProvider,
	        headerInjectingProvider,
	        headerInterceptorProvider);
	  }

	  @Override
	  public Retrofit get() {
	    // headerInjectingProvider must yield a HeaderInjectingInterceptor and
	    // headerInterceptorProvider a HeaderInterceptor. The ServerClockInterceptor is the input
	    // this Retrofit takes beyond those of CommunityApiFactory.
	    return provideSync(
	        module,
	        (ZalririxSdkParameters) parametersProvider.get(),
	        (auth.AuthenticationInterceptor) authenticatorProvider.get(),
	        (ServerClockInterceptor) serverClockProvider.get(),
	        (HeaderInjectingInterceptor) headerInjectingProvider.get(),
	        (HeaderInterceptor) headerInterceptorProvider.get());
	  }

	  public static Retrofit provideSync(
	      SdkSource module,
	      ZalririxSdkParameters zalririxSdkParameters,
	      auth.AuthenticationInterceptor authenticationInterceptor,
	      ServerClockInterceptor serverClockInterceptor,
	      HeaderInjectingInterceptor beInterceptor,
	      HeaderInterceptor sdkInterceptor) {
	    return di.ParameterMapper.checkNotNull(
	    		module.client(
	            zalririxSdkParameters, authenticationInterceptor, serverClockInterceptor, beInterceptor, sdkInterceptor));
	  }
	}
