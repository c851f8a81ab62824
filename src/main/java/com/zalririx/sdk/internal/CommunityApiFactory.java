/*
 * Assembles a Retrofit instance from SDK parameters and three interceptors by calling
 * SdkModule.communityAdapter. The four dependencies arrive as raw providers and are cast in get(),
 * while the static provideCommunityApi takes them already typed. create() is plain shorthand for
 * the constructor. Unlike SyncFactory, it passes no ServerClockInterceptor.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.Retrofit;

public final class CommunityApiFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider parametersProvider;

	  private final javax.inject.Provider authenticatorProvider;

	  private final javax.inject.Provider headerInjectingProvider;

	  private final javax.inject.Provider headerInterceptorProvider;

	  public CommunityApiFactory(
	      SdkModule module,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider authenticatorProvider,
	      javax.inject.Provider headerInjectingProvider,
	      javax.inject.Provider headerInterceptorProvider) {
	    this.module = module;
	    this.parametersProvider = parametersProvider;
	    this.authenticatorProvider = authenticatorProvider;
	    this.headerInjectingProvider = headerInjectingProvider;
	    this.headerInterceptorProvider = headerInterceptorProvider;
	  }

	  public static CommunityApiFactory create(
	      SdkModule module,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider authenticatorProvider,
	      javax.inject.Provider headerInjectingProvider,
	      javax.inject.Provider headerInterceptorProvider) {
	    return new CommunityApiFactory(
	        module, parametersProvider, authenticatorProvider, headerInjectingProvider, headerInterceptorProvider);
	  }

	  /**
	   * Providers are resolved left to right, parameters first. The authenticator only has to be
	   * some okhttp3.Interceptor, but the last two must be the concrete HeaderInjectingInterceptor
	   * and HeaderInterceptor types, or the cast throws.
	   */
	  @Override
	  public Retrofit get() {
	    return provideCommunityApi(
	        module,
	        (ZalririxSdkParameters) parametersProvider.get(),
	        (okhttp3.Interceptor) authenticatorProvider.get(),
	        (HeaderInjectingInterceptor) headerInjectingProvider.get(),
	        (HeaderInterceptor) headerInterceptorProvider.get());
	  }

	  public static Retrofit provideCommunityApi(
	      SdkModule module,
	      ZalririxSdkParameters zalririxSdkParameters,
	      okhttp3.Interceptor authenticationInterceptor,
	      HeaderInjectingInterceptor beInterceptor,
	      HeaderInterceptor sdkInterceptor) {
	    // Arguments are forwarded in the same order they arrive, and a null Retrofit from the
	    // module throws NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	    		module.communityAdapter(
	            zalririxSdkParameters, authenticationInterceptor, beInterceptor, sdkInterceptor));
	  }
	}
