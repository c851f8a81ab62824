package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import retrofit2.Retrofit;

public final class ParameterizedApiFactory implements di.Provider {
	  private final SdkSource module;

	  private final inject.Provider parametersProvider;

	  private final inject.Provider clientProvider;

	  public ParameterizedApiFactory(
	      SdkSource module,
	      inject.Provider parametersProvider,
	      inject.Provider clientProvider) {
	    this.module = module;
	    this.parametersProvider = parametersProvider;
	    this.clientProvider = clientProvider;
	  }

	  public static ParameterizedApiFactory create(
	      SdkSource module,
	      inject.Provider parametersProvider,
	      inject.Provider clientProvider) {
	    return new ParameterizedApiFactory(module, parametersProvider, clientProvider);
	  }

	  @Override
	  public Retrofit get() {
	    // clientProvider must yield a HeaderInterceptor. Any other type fails this cast when get()
	    // runs.
	    return provideApi(module, (ZalririxSdkParameters) parametersProvider.get(), (HeaderInterceptor) clientProvider.get());
	  }

	  /**
	   * No authentication interceptor is passed here, unlike the Retrofit built by SyncFactory and
	   * CommunityApiFactory.
	   */
	  public static Retrofit provideApi(
	      SdkSource module,
	      ZalririxSdkParameters zalririxSdkParameters,
	      HeaderInterceptor headerInterceptor) {
	    return di.ParameterMapper.checkNotNull(module.stsAdapter(zalririxSdkParameters, headerInterceptor));
	  }
	}
