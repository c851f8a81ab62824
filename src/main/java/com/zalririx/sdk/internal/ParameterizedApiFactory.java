/*
 * Produces a Retrofit instance from ZalririxSdkParameters and a HeaderInterceptor by calling
 * SdkModule.stsAdapter. It needs only the header interceptor, whereas CommunityApiFactory and
 * SyncFactory also pass authentication and header-injecting interceptors.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.Retrofit;

public final class ParameterizedApiFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider parametersProvider;

	  /**
	   * Must yield a HeaderInterceptor, since get() casts its value to that type.
	   */
	  private final javax.inject.Provider clientProvider;

	  public ParameterizedApiFactory(
	      SdkModule module,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider clientProvider) {
	    this.module = module;
	    this.parametersProvider = parametersProvider;
	    this.clientProvider = clientProvider;
	  }

	  public static ParameterizedApiFactory create(
	      SdkModule module,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider clientProvider) {
	    return new ParameterizedApiFactory(module, parametersProvider, clientProvider);
	  }

	  @Override
	  public Retrofit get() {
	    return provideApi(module, (ZalririxSdkParameters) parametersProvider.get(), (HeaderInterceptor) clientProvider.get());
	  }

	  public static Retrofit provideApi(
	      SdkModule module,
	      ZalririxSdkParameters zalririxSdkParameters,
	      HeaderInterceptor headerInterceptor) {
	    // A null from stsAdapter becomes a NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(module.stsAdapter(zalririxSdkParameters, headerInterceptor));
	  }
	}
