package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class SessionFactory implements di.Provider {
	  private final SdkSource module;

	  private final inject.Provider tokenStorageProvider;

	  private final inject.Provider openIdConnectServiceProvider;

	  private final inject.Provider parametersProvider;

	  private final inject.Provider deduplicatedRequestProvider;

	  private final inject.Provider coroutineScopeProvider;

	  /**
	   * Five raw providers follow the module, in the order provideSession takes them. A swap
	   * compiles and fails at a cast in get().
	   */
	  public SessionFactory(
	      SdkSource module,
	      inject.Provider tokenStorageProvider,
	      inject.Provider openIdConnectServiceProvider,
	      inject.Provider parametersProvider,
	      inject.Provider deduplicatedRequestProvider,
	      inject.Provider coroutineScopeProvider) {
	    this.module = module;
	    this.tokenStorageProvider = tokenStorageProvider;
	    this.openIdConnectServiceProvider = openIdConnectServiceProvider;
	    this.parametersProvider = parametersProvider;
	    this.deduplicatedRequestProvider = deduplicatedRequestProvider;
	    this.coroutineScopeProvider = coroutineScopeProvider;
	  }

	  @Override
	  public TokenLoader get() {
	    // The coroutine scope is resolved last, so if an earlier provider throws, it is never
	    // requested. tokenStorageProvider must yield a UatTokenStorage, the same type that
	    // TrackingFactory takes.
	    return provideSession(
	        module,
	        (UatTokenStorage) tokenStorageProvider.get(),
	        (OpenIdConnectService) openIdConnectServiceProvider.get(),
	        (ZalririxSdkParameters) parametersProvider.get(),
	        (DeduplicatedRequest) deduplicatedRequestProvider.get(),
	        (scope.CoroutineScope) coroutineScopeProvider.get());
	  }

	  /**
	   * Produces the TokenLoader type that the authenticator in TrackingFactory consumes.
	   */
	  public static TokenLoader provideSession(
	      SdkSource module,
	      UatTokenStorage uatTokenStorage,
	      OpenIdConnectService openIdConnectService,
	      ZalririxSdkParameters zalririxSdkParameters,
	      DeduplicatedRequest deduplicatedRequest,
	      scope.CoroutineScope coroutineScope) {
	    return di.ParameterMapper.checkNotNull(
	    		module.tokenLoader(
	            uatTokenStorage,
	            openIdConnectService,
	            zalririxSdkParameters,
	            deduplicatedRequest,
	            coroutineScope));
	  }

	  public static SessionFactory create(
	      SdkSource module,
	      inject.Provider tokenStorageProvider,
	      inject.Provider openIdConnectServiceProvider,
	      inject.Provider parametersProvider,
	      inject.Provider deduplicatedRequestProvider,
	      inject.Provider coroutineScopeProvider) {
	    return new SessionFactory(
	        module,
	        tokenStorageProvider,
	        openIdConnectServiceProvider,
	        parametersProvider,
	        deduplicatedRequestProvider,
	        coroutineScopeProvider);
	  }
	}
