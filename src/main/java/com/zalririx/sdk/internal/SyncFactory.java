/*
 * Assembles a Retrofit instance from SDK parameters and four interceptors through
 * SdkModule.client. get() resolves the five providers left to right and casts each, the static
 * provideSync forwards them in the same order, and create() mirrors the constructor. It takes the
 * same inputs as CommunityApiFactory plus a ServerClockInterceptor, placed between the
 * authenticator and the header-injecting interceptor.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.Retrofit;

public final class SyncFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider parametersProvider;

	  /**
	   * Cast only to okhttp3.Interceptor, so any interceptor fits; TrackingFactory produces this
	   * type.
	   */
	  private final javax.inject.Provider authenticatorProvider;

	  /**
	   * Must yield a ServerClockInterceptor, the one dependency CommunityApiFactory does not take.
	   */
	  private final javax.inject.Provider serverClockProvider;

	  private final javax.inject.Provider headerInjectingProvider;

	  private final javax.inject.Provider headerInterceptorProvider;

	  public SyncFactory(
	      SdkModule module,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider authenticatorProvider,
	      javax.inject.Provider serverClockProvider,
	      javax.inject.Provider headerInjectingProvider,
	      javax.inject.Provider headerInterceptorProvider) {
	    this.module = module;
	    this.parametersProvider = parametersProvider;
	    this.authenticatorProvider = authenticatorProvider;
	    this.serverClockProvider = serverClockProvider;
	    this.headerInjectingProvider = headerInjectingProvider;
	    this.headerInterceptorProvider = headerInterceptorProvider;
	  }

	  public static SyncFactory create(
	      SdkModule module,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider authenticatorProvider,
	      javax.inject.Provider serverClockProvider,
	      javax.inject.Provider headerInjectingProvider,
	      javax.inject.Provider headerInterceptorProvider) {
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
	    return provideSync(
	        module,
	        (ZalririxSdkParameters) parametersProvider.get(),
	        (okhttp3.Interceptor) authenticatorProvider.get(),
	        (ServerClockInterceptor) serverClockProvider.get(),
	        (HeaderInjectingInterceptor) headerInjectingProvider.get(),
	        (HeaderInterceptor) headerInterceptorProvider.get());
	  }

	  /**
	   * beInterceptor and sdkInterceptor receive the HeaderInjectingInterceptor and the
	   * HeaderInterceptor; position, not name, decides which is which.
	   */
	  public static Retrofit provideSync(
	      SdkModule module,
	      ZalririxSdkParameters zalririxSdkParameters,
	      okhttp3.Interceptor authenticationInterceptor,
	      ServerClockInterceptor serverClockInterceptor,
	      HeaderInjectingInterceptor beInterceptor,
	      HeaderInterceptor sdkInterceptor) {
	    // A null Retrofit from client throws NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	    		module.client(
	            zalririxSdkParameters, authenticationInterceptor, serverClockInterceptor, beInterceptor, sdkInterceptor));
	  }
	}
