package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class TrackingFactory implements di.Provider {
	  private final SdkSource module;

	  private final inject.Provider parametersProvider;

	  private final inject.Provider tokenStorageProvider;

	  private final inject.Provider httpConfigProvider;

	  private final inject.Provider tokenLoaderProvider;

	  public TrackingFactory(
	      SdkSource module,
	      inject.Provider parametersProvider,
	      inject.Provider tokenStorageProvider,
	      inject.Provider httpConfigProvider,
	      inject.Provider tokenLoaderProvider) {
	    this.module = module;
	    this.parametersProvider = parametersProvider;
	    this.tokenStorageProvider = tokenStorageProvider;
	    this.httpConfigProvider = httpConfigProvider;
	    this.tokenLoaderProvider = tokenLoaderProvider;
	  }

	  public static TrackingFactory create(
	      SdkSource module,
	      inject.Provider parametersProvider,
	      inject.Provider tokenStorageProvider,
	      inject.Provider httpConfigProvider,
	      inject.Provider tokenLoaderProvider) {
	    return new TrackingFactory(module, parametersProvider, tokenStorageProvider, httpConfigProvider, tokenLoaderProvider);
	  }

	  /**
	   * The casts are unchecked at compile time against the raw providers. The order passed to
	   * provideTracking must match its parameters.
	   */
	  @Override
	  public auth.AuthenticationInterceptor get() {
	    return provideTracking(
	    		module, (ZalririxSdkParameters) parametersProvider.get(), (UatTokenStorage) tokenStorageProvider.get(),
	    		(HttpConfig) httpConfigProvider.get(), (TokenLoader) tokenLoaderProvider.get());
	  }

	  /**
	   * SessionFactory produces the TokenLoader type used here. The resulting interceptor type is
	   * what SyncFactory and CommunityApiFactory consume.
	   */
	  public static auth.AuthenticationInterceptor provideTracking(
	      SdkSource module,
	      ZalririxSdkParameters zalririxSdkParameters,
	      UatTokenStorage uatTokenStorage,
	      HttpConfig httpConfig,
	      TokenLoader tokenLoader) {
	    return di.ParameterMapper.checkNotNull(
	    		module.createAuthenticator(zalririxSdkParameters, uatTokenStorage, httpConfig, tokenLoader));
	  }
	}
